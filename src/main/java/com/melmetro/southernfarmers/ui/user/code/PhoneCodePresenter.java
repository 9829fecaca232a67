/*
 * Builds the SMS-code requests for resetting a password and for binding a phone, and reports their
 * outcome to the view. Each public method fills a map of form fields, and params merges that map
 * with the common PublicParams fields into one request string. send then subscribes to the model's
 * stream, registers the subscription with mRxManager and forwards the user or the error to the
 * view; both requests report through the same two callbacks.
 */
package com.melmetro.southernfarmers.ui.user.code;

import com.melmetro.lib.common.tool.MD5Util;
import com.melmetro.lib.common.tool.RequestParamsUtils;
import com.melmetro.lib.net.SimpleSubscriber;
import com.melmetro.southernfarmers.base.PublicParams;
import com.melmetro.southernfarmers.ui.user.User;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

import rx.Observable;

/**
 * 找回密码、绑定手机号
 */
public class PhoneCodePresenter extends PhoneCodeContract.PhoneCodePresenter {

    @Override
    public <M> M getmModel() {
        return (M) new PhoneCodeModel();
    }

    @Override
    public void forgetPassword(String phone, String code, String password) {
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("VCode", code);
        // The password is sent as its MD5, the same way LoginPresenter sends the log-in password.
        map.put("password", MD5Util.md5Encode(password));
        send(mModel.forgetPassword(params(map)));
    }

    @Override
    public void bindPhone(String phone, String code) {
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("VCode", code);
        send(mModel.bindPhone(params(map)));
    }

    private String params(Map<String, Object> map) {
        try {
            return RequestParamsUtils.buildRequestParams(new PublicParams(mContext).createParams(), map);
        } catch (JSONException e) {
            e.printStackTrace();
            // A JSONException is only printed, and the request still goes out with an empty
            // parameter string.
            return "";
        }
    }

    private void send(Observable<User> observable) {
        mRxManager.add(observable.subscribe(new SimpleSubscriber<User>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mView.phoneCodeError(e);
            }

            @Override
            public void onNext(User user) {
                super.onNext(user);
                mView.phoneCodeSuccess(user);
            }
        }));
    }
}
