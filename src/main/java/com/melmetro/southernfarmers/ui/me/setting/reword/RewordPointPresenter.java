/*
 * Builds request parameters from the public parameters plus an empty extra map and calls the
 * model's score. It then forwards the emitted HTML string or the error to the view.
 */
package com.melmetro.southernfarmers.ui.me.setting.reword;

import com.melmetro.lib.common.tool.RequestParamsUtils;
import com.melmetro.lib.net.SimpleSubscriber;
import com.melmetro.southernfarmers.base.PublicParams;

import java.util.HashMap;

import org.json.JSONException;

public class RewordPointPresenter extends RewordPointContract.RewordPointPresenter {
    @Override
    public void getHTML() {
        String params = "";
        HashMap<String, Object> hashMap = new HashMap<>();

        // If building the parameters throws JSONException, the trace is printed and the request is
        // still sent with params at its initial value.
        try {
            PublicParams publicParams = new PublicParams(mContext);
            params = RequestParamsUtils.buildRequestParams(publicParams.createParams(), hashMap);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The subscription is registered with mRxManager, and each callback runs the
        // SimpleSubscriber behaviour before it notifies the view.
        mRxManager.add(mModel.score(params).subscribe(new SimpleSubscriber<String>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mView.scoreError(e);
            }

            @Override
            public void onNext(String s) {
                super.onNext(s);
                mView.scoreSuccess(s);
            }
        }));
    }

    @Override
    public <M> M getmModel() {
        return (M) new RewordPointModel();
    }
}
