/*
 * Runs a sign-in request: sign merges signType with the public parameters, passes the request to
 * the model, and adds the subscription to mRxManager. The SignResult or the error goes to the
 * view. getmModel supplies the SignModel.
 */
package com.melmetro.southernfarmers.ui.me.sign;

import com.melmetro.lib.common.tool.RequestParamsUtils;
import com.melmetro.lib.net.SimpleSubscriber;
import com.melmetro.southernfarmers.base.PublicParams;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

/**
 * 签到
 * signType is a SignConstans.SignType value: 1 asks today's state, 2 signs in.
 */
public class SignPresenter extends SignContract.SignPresenter {

    @Override
    public void sign(int signType) {
        Map<String, Object> map = new HashMap<>();
        // Sent as an int and not checked against the two known types.
        map.put("signType", signType);
        String params = "";
        try {
            params = RequestParamsUtils.buildRequestParams(new PublicParams(mContext).createParams(), map);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mRxManager.add(mModel.sign(params)
                .subscribe(new SimpleSubscriber<SignResult>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Errors from both the state query and the sign-in itself arrive here
                        // alike.
                        mView.signError(e);
                    }

                    @Override
                    public void onNext(SignResult result) {
                        super.onNext(result);
                        // The same callback serves both signType values, so the view must read
                        // SignResult's status to learn whether today is already signed.
                        mView.signSuccess(result);
                    }
                }));
    }

    @Override
    public <M> M getmModel() {
        return (M) new SignModel();
    }
}
