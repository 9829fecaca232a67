/*
 * Loads one page of the questions answered by an expert, keyed by expertId with startIndex and
 * pageSize. It uses the same params building and mRxManager subscription as the other presenters.
 * The response uses QuestionResult from the ask package, and only its question list reaches
 * mView.success.
 */
package com.melmetro.southernfarmers.ui.index.icon.expert.view.question;

import com.melmetro.lib.common.tool.RequestParamsUtils;
import com.melmetro.lib.net.SimpleSubscriber;
import com.melmetro.southernfarmers.base.PublicParams;
import com.melmetro.southernfarmers.ui.ask.QuestionResult;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

/**
 * 专家问答
 */
public class ExpertQuestionPresenter extends ExpertQuestionContract.ExpertQuestionPresenter {

    /**
     * NewsId carries the expert id.
     */
    @Override
    public void getList(String NewsId, int page, int count) {
        Map<String, Object> map = new HashMap<>();
        map.put("expertId", NewsId);
        map.put("startIndex", page);
        map.put("pageSize", count);
        String params = "";
        try {
            params = RequestParamsUtils.buildRequestParams(new PublicParams(mContext).createParams(), map);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // If building the params threw, this request still goes out with an empty string.
        mRxManager.add(mModel.getList(params)
                .subscribe(new SimpleSubscriber<QuestionResult>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.showError(e);
                    }

                    @Override
                    public void onNext(QuestionResult result) {
                        super.onNext(result);
                        // The view gets the list as returned and handles paging through its own
                        // callbacks.
                        mView.success(result.getQuestionList());
                    }
                }));
    }

    @Override
    public <M> M getmModel() {
        // The unchecked cast trusts the caller to expect an ExpertQuestionModel.
        return (M) new ExpertQuestionModel();
    }
}
