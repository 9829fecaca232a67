package com.melmetro.southernfarmers.ui.ask.view.detail;

import com.melmetro.lib.common.tool.RequestParamsUtils;
import com.melmetro.lib.net.SimpleSubscriber;
import com.melmetro.southernfarmers.base.PublicParams;
import com.melmetro.southernfarmers.ui.ask.Question;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

/**
 * 问题详情
 */
public class AskDetailPresenter extends AskDetailContract.AskDetailPresenter {

    /**
     * The model sends its argument as the whole request, so the id goes into the params here.
     */
    @Override
    public void getQuestionDetail(String id) {
        Map<String, Object> map = new HashMap<>();
        map.put("questionId", id);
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
                        mView.questionDetailSuccess(result);
                    }
                }));
    }

    @Override
    public <M> M getmModel() {
        return (M) new AskDetailModel();
    }
}
