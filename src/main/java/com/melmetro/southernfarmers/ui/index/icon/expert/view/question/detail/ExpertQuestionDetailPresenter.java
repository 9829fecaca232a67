/*
 * Fetches one question by its id. The id is merged with the PublicParams common fields, and the
 * call is subscribed through mRxManager. Unlike the list presenters, the response is a Question
 * itself rather than a wrapper, and it is passed whole to questionDetailSuccess. Errors go to
 * showError.
 */
package com.melmetro.southernfarmers.ui.index.icon.expert.view.question.detail;

import com.melmetro.lib.common.tool.RequestParamsUtils;
import com.melmetro.lib.net.SimpleSubscriber;
import com.melmetro.southernfarmers.base.PublicParams;
import com.melmetro.southernfarmers.ui.ask.Question;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

/**
 * 专家问答详情
 */
public class ExpertQuestionDetailPresenter extends ExpertQuestionDetailContract.ExpertQuestionDetailPresenter {

    @Override
    public void getQuestionDetail(String questionId) {
        Map<String, Object> map = new HashMap<>();
        // questionId is the only request-specific field; everything else comes from PublicParams.
        map.put("questionId", questionId);
        String params = "";
        try {
            params = RequestParamsUtils.buildRequestParams(new PublicParams(mContext).createParams(), map);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mRxManager.add(mModel.getQuestionDetail(params)
                .subscribe(new SimpleSubscriber<Question>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.showError(e);
                    }

                    @Override
                    public void onNext(Question result) {
                        super.onNext(result);
                        // The whole Question object goes to the view, so any field the server adds
                        // reaches it unchanged.
                        mView.questionDetailSuccess(result);
                    }
                }));
    }

    @Override
    public <M> M getmModel() {
        return (M) new ExpertQuestionDetailModel();
    }
}
