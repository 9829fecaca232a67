/*
 * Turns log-in input into request parameters and sends each result to its own view callback. A
 * phone log-in sends the account and the MD5 of the typed password, and a third-party log-in sends
 * the account id and type. In both cases RequestParamsUtils merges the fields with the
 * PublicParams fields, the model's stream is subscribed, and the subscription is registered with
 * mRxManager.
 */
package com.melmetro.southernfarmers.ui.user.login;

import com.melmetro.lib.common.tool.MD5Util;
import com.melmetro.lib.common.tool.RequestParamsUtils;
import com.melmetro.lib.net.SimpleSubscriber;
import com.melmetro.southernfarmers.base.PublicParams;
import com.melmetro.southernfarmers.ui.user.User;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

/**
 * 登录
 * The main screen uses it for the silent log-in at start, the login screen for the user's own.
 */
public class LoginPresenter extends LoginContract.LoginPresenter {

    @Override
    public void login(String account, String password) {
        Map<String, Object> map = new HashMap<>();
        map.put("account", account);
        // Callers pass the plain typed text, including the saved preference replayed at start, so
        // this is the only place it is hashed.
        map.put("password", MD5Util.md5Encode(password));
        String params = "";
        try {
            params = RequestParamsUtils.buildRequestParams(new PublicParams(mContext).createParams(), map);
        } catch (JSONException e) {
            // Only printed; the call is still made with the empty params.
            e.printStackTrace();
        }
        mRxManager.add(mModel.login(params)
                .subscribe(new SimpleSubscriber<User>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Phone log-in errors go to loginError, kept apart from thirdLoginError,
                        // because the login screen opens registration only after a third-party
                        // failure.
                        mView.loginError(e);
                    }

                    @Override
                    public void onNext(User result) {
                        super.onNext(result);
                        mView.success(result);
                    }
                }));
    }

    @Override
    public void thirdLogin(String openId, int thirdType) {
        Map<String, Object> map = new HashMap<>();
        map.put("openId", openId);
        map.put("thirdType", thirdType);
        String params = "";
        try {
            params = RequestParamsUtils.buildRequestParams(new PublicParams(mContext).createParams(), map);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mRxManager.add(mModel.thirdLogin(params)
                .subscribe(new SimpleSubscriber<User>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.thirdLoginError(e);
                    }

                    @Override
                    public void onNext(User result) {
                        super.onNext(result);
                        mView.thirdLoginSuccess(result);
                    }
                }));
    }

    @Override
    public <M> M getmModel() {
        // The cast is unchecked, so the returned LoginModel must suit whatever M the caller
        // expects.
        return (M) new LoginModel();
    }
}
