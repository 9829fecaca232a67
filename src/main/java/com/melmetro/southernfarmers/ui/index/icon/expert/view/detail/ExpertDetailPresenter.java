/*
 * Both requests follow the same path. A map of fields is merged with PublicParams' common fields
 * by RequestParamsUtils into one params string, then the model's observable is subscribed and the
 * subscription is registered with mRxManager. Results and errors go to mView; every failure goes
 * through showError. If building the params throws JSONException, the trace is printed and the
 * request is still sent with an empty params string.
 */
package com.melmetro.southernfarmers.ui.index.icon.expert.view.detail;

import com.melmetro.lib.common.tool.RequestParamsUtils;
import com.melmetro.lib.net.SimpleSubscriber;
import com.melmetro.southernfarmers.base.PublicParams;
import com.melmetro.southernfarmers.ui.index.icon.expert.ExpertDetailResult;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

/**
 * 专家详情
 */
public class ExpertDetailPresenter extends ExpertDetailContract.ExpertDetailPresenter {

    @Override
    public void getExpertDetail(String expertId) {
        Map<String, Object> map = new HashMap<>();
        map.put("expertId", expertId);
        String params = "";
        try {
            params = RequestParamsUtils.buildRequestParams(new PublicParams(mContext).createParams(), map);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Adding the subscription to mRxManager lets it be dropped together with the presenter's
        // other subscriptions when the manager is cleared.
        mRxManager.add(mModel.getExpertDetail(params)
                .subscribe(new SimpleSubscriber<ExpertDetailResult>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.showError(e);
                    }

                    @Override
                    public void onNext(ExpertDetailResult result) {
                        super.onNext(result);
                        // One response carries both the expert and their question list, so the
                        // view fills both from a single call.
                        mView.success(result.getExpert(), result.getQuestionList());
                    }
                }));
    }

    /**
     * isConcern travels as a flag: 1 follows, 2 stops following.
     */
    @Override
    public void attentionExpert(String expertId, boolean isConcern) {
        Map<String, Object> map = new HashMap<>();
        map.put("expertId", expertId);
        map.put("isConcern", isConcern ? 1 : 2);
        String params = "";
        try {
            params = RequestParamsUtils.buildRequestParams(new PublicParams(mContext).createParams(), map);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The subscriber is raw-typed because the response body is not read.
        mRxManager.add(mModel.attentionExpert(params)
                .subscribe(new SimpleSubscriber() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.showError(e);
                    }

                    @Override
                    public void onNext(Object result) {
                        super.onNext(result);
                        // concernSuccess receives no data, so the view must track the new follow
                        // state itself from the isConcern it sent.
                        mView.concernSuccess();
                    }
                }));
    }

    @Override
    public <M> M getmModel() {
        // A new model is made on each call. The unchecked cast means a caller expecting another
        // type fails with ClassCastException only where the result is assigned.
        return (M) new ExpertDetailModel();
    }
}
