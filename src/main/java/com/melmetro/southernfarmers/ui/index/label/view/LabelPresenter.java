/*
 * Runs the two label requests for LabelActivity. Each method merges the common PublicParams with
 * its own map through RequestParamsUtils, then subscribes to the model's observable. The
 * subscription is registered with mRxManager, onNext goes to the view's success callback, and
 * onError goes to its error callback.
 */
package com.melmetro.southernfarmers.ui.index.label.view;

import com.melmetro.lib.common.tool.RequestParamsUtils;
import com.melmetro.lib.net.SimpleSubscriber;
import com.melmetro.southernfarmers.base.PublicParams;
import com.melmetro.southernfarmers.ui.index.label.LabelResult;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class LabelPresenter extends LabelContract.LabelPresenter {
    @Override
    public <M> M getmModel() {
        // Every call creates a new LabelModel.
        return (M) new LabelModel();
    }

    @Override
    public void getLabels() {
        // If building the params throws JSONException, the request still goes out with this empty
        // string.
        String params = "";
        // getLabels adds no fields of its own, so only the common params are sent.
        Map<String, Object> paramsMap = new HashMap<>();
        try {
            params = RequestParamsUtils.buildRequestParams(new PublicParams(mContext).createParams(), paramsMap);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mRxManager.add(mModel.getLabels(params).subscribe(new SimpleSubscriber<LabelResult>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mView.getLabelError();
            }

            @Override
            public void onNext(LabelResult labelResult) {
                super.onNext(labelResult);
                // Passes the types and the unfiltered label list; the view does the level-1
                // filtering.
                mView.getLabelSuccess(labelResult.getSortList(), labelResult.getLabelList());
            }
        }));
    }

    @Override
    public void setMyLabel(String label) {
        String params = "";
        Map<String, Object> paramsMap = new HashMap<>();
        // The comma-joined id string from LabelActivity is sent under the key labelId.
        paramsMap.put("labelId", label);
        try {
            params = RequestParamsUtils.buildRequestParams(new PublicParams(mContext).createParams(), paramsMap);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mRxManager.add(mModel.setMyLabel(params).subscribe(new SimpleSubscriber() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // The Throwable is passed on so the view can choose its message by exception type.
                mView.setLabelError(e);
            }

            @Override
            public void onNext(Object o) {
                super.onNext(o);
                mView.setLabelSuccess();
            }
        }));
    }
}
