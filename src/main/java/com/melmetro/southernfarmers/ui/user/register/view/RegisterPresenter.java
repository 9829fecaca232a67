/*
 * Turns a caller's parameter map and the app-wide public parameters into one request string, sends
 * it through either the model's register or its thirdRegister call, and reports the result to the
 * view. Both paths share the same success and error callbacks on the view.
 */
package com.melmetro.southernfarmers.ui.user.register.view;

import com.melmetro.lib.common.tool.RequestParamsUtils;
import com.melmetro.lib.net.SimpleSubscriber;
import com.melmetro.southernfarmers.base.PublicParams;

import java.util.Map;

import org.json.JSONException;

public class RegisterPresenter extends RegisterContract.LoginPresenter {
    @Override
    public <M> M getmModel() {
        return (M) new RegisterModel();
    }

    @Override
    public void register(Map<String, Object> params) {
        String requestParams = "";
        try {
            PublicParams publicParams = new PublicParams(mContext);
            // If building the string throws JSONException, the stack trace is printed and the
            // request is still sent with the string's initial value.
            requestParams = RequestParamsUtils.buildRequestParams(publicParams.createParams(), params);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The subscription is added to mRxManager rather than kept in this method.
        mRxManager.add(mModel.register(requestParams).subscribe(new SimpleSubscriber() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mView.registerError(e);
                e.printStackTrace();
            }

            @Override
            public void onNext(Object obj) {
                super.onNext(obj);
                mView.registerSuccess();
            }
        }));
    }

    @Override
    public void thirdRegister(Map<String, Object> params) {
        String requestParams = "";
        try {
            PublicParams publicParams = new PublicParams(mContext);
            requestParams = RequestParamsUtils.buildRequestParams(publicParams.createParams(), params);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        mRxManager.add(mModel.thirdRegister(requestParams).subscribe(new SimpleSubscriber() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mView.registerError(e);
                e.printStackTrace();
            }

            @Override
            public void onNext(Object obj) {
                super.onNext(obj);
                mView.registerSuccess();
            }
        }));
    }

}
