/*
 * Asks for an SMS code for a phone and tells the view only whether the request succeeded. getVCode
 * puts the phone and the code type into a map and merges it with the PublicParams fields. It then
 * subscribes to the model's stream and registers the subscription with mRxManager.
 */
package com.melmetro.southernfarmers.ui.user.code;

import com.melmetro.lib.common.tool.RequestParamsUtils;
import com.melmetro.lib.net.SimpleSubscriber;
import com.melmetro.southernfarmers.base.PublicParams;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

/**
 * 获取短信验证码
 * The server sends the code to the phone; the screen only learns whether it was sent.
 */
public class VCodePresenter extends VCodeContract.VCodePresenter {

    @Override
    public <M> M getmModel() {
        return (M) new VCodeModel();
    }

    @Override
    public void getVCode(String phone, int codeType) {
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("type", codeType);
        String params = "";
        try {
            params = RequestParamsUtils.buildRequestParams(new PublicParams(mContext).createParams(), map);
        } catch (JSONException e) {
            // Only printed; the request is still made with the empty params set above.
            e.printStackTrace();
        }
        mRxManager.add(mModel.getVCode(params)
                .subscribe(new SimpleSubscriber<Object>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.getVCodeError(e);
                    }

                    @Override
                    public void onNext(Object object) {
                        super.onNext(object);
                        // The emitted value is dropped, so the view gets no payload.
                        mView.getVCodeSuccess();
                    }
                }));
    }
}
