/*
 * Builds the request for one page of questions and hands results or errors to the view. The start
 * index and page size are merged with the common PublicParams into one parameter string. The
 * model's Observable is then subscribed to: onNext passes the question list to the view and
 * onError passes the error on. The subscription is registered with mRxManager, which AskFragment
 * clears in onDestroyView.
 */
package com.melmetro.southernfarmers.ui.ask.view;

import com.melmetro.lib.common.tool.RequestParamsUtils;
import com.melmetro.lib.net.SimpleSubscriber;
import com.melmetro.southernfarmers.base.PublicParams;
import com.melmetro.southernfarmers.ui.ask.QuestionResult;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

import rx.Subscription;

/**
 * 问一问
 */

public class AskPresenter extends AskContract.AskPresenter {

    @Override
    public void getList(int startIndex, int pageSize) {
        Map<String, Object> map = new HashMap<>();
        map.put("startIndex", startIndex);
        map.put("pageSize", pageSize);
        // If building the JSON parameters throws, params stays an empty string and the request is
        // still sent with it.
        String params = "";
        try {
            params = RequestParamsUtils.buildRequestParams(new PublicParams(mContext).createParams(), map);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Subscription subscription = mModel.getList(params)
                .subscribe(new SimpleSubscriber<QuestionResult>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.showError(e);
                    }

                    @Override
                    public void onNext(QuestionResult result) {
                        super.onNext(result);
                        mView.success(result.getQuestionList());
                    }
                });
        // Registering the subscription lets mRxManager.clear() cancel a request that is still
        // running when the view goes away.
        mRxManager.add(subscription);
    }

    @Override
    public <M> M getmModel() {
        // Creates a fresh AskModel on every call; the cast to M is unchecked, so the caller's
        // expected type must accept an AskModel.
        return (M) new AskModel();
    }
}
