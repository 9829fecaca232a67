/*
 * Submits a feedback text: feedback merges the content with the public parameters, passes the
 * request to the model, and adds the subscription to mRxManager. The view learns the outcome
 * through feedbackSuccess or showError. getmModel supplies the FeedbackModel.
 */
package com.melmetro.southernfarmers.ui.me.setting.feedback;

import com.melmetro.lib.common.tool.RequestParamsUtils;
import com.melmetro.lib.net.SimpleSubscriber;
import com.melmetro.southernfarmers.base.PublicParams;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

/**
 * 意见反馈
 */
public class FeedbackPresenter extends FeedbackContract.FeedbackPresenter {

    @Override
    public void feedback(String content) {
        Map<String, Object> map = new HashMap<>();
        // content is sent exactly as given; nothing here checks for empty or overlong text.
        map.put("content", content);
        String params = "";
        try {
            params = RequestParamsUtils.buildRequestParams(new PublicParams(mContext).createParams(), map);
        } catch (JSONException e) {
            // A JSONException is only printed, and the request is still sent with params
            // unchanged.
            e.printStackTrace();
        }
        mRxManager.add(mModel.feedback(params)
                .subscribe(new SimpleSubscriber() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.showError(e);
                    }

                    @Override
                    public void onNext(Object result) {
                        super.onNext(result);
                        // The response body is not read, so any onNext counts as accepted
                        // feedback.
                        mView.feedbackSuccess();
                    }
                }));
    }

    @Override
    public <M> M getmModel() {
        return (M) new FeedbackModel();
    }
}
