/*
 * Loads and deletes the user's own questions: each call packs its arguments into a map, merges
 * them with the common request parameters into one string, hands that to the model's request and
 * routes the outcome to the view. Loading feeds success or getListError, and deleting feeds
 * deleteSuccess or deleteError, so the view can tell which operation failed. Each subscription is
 * added to mRxManager.
 */
package com.melmetro.southernfarmers.ui.me.ask;

import com.melmetro.lib.common.tool.RequestParamsUtils;
import com.melmetro.lib.net.SimpleSubscriber;
import com.melmetro.southernfarmers.base.PublicParams;
import com.melmetro.southernfarmers.ui.ask.QuestionResult;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

/**
 * 我的问题
 * The first argument of getList is a MeAskConstants.AskType value (quick or expert questions).
 */
public class AskPresenter extends AskContract.AskPresenter {

    @Override
    public void getList(int expertId, int page, int pageSize) {
        // The map is merged with PublicParams' values; getList(1, 20, 10) sends type 1, startIndex
        // 20, pageSize 10.
        Map<String, Object> map = new HashMap<>();
        map.put("type", expertId);
        map.put("startIndex", page);
        map.put("pageSize", pageSize);
        String params = "";
        try {
            // If building throws JSONException, only the stack trace is printed and the request
            // still goes out with the empty string.
            params = RequestParamsUtils.buildRequestParams(new PublicParams(mContext).createParams(), map);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mRxManager.add(mModel.getList(params)
                .subscribe(new SimpleSubscriber<QuestionResult>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.getListError(e);
                    }

                    @Override
                    public void onNext(QuestionResult result) {
                        super.onNext(result);
                        // The view receives only the question list, not the rest of
                        // QuestionResult.
                        mView.success(result.getQuestionList());
                    }
                }));
    }

    /**
     * records is the id of the question to delete.
     */
    @Override
    public void delete(String records) {
        Map<String, Object> map = new HashMap<>();
        map.put("questionId", records);
        String params = "";
        try {
            params = RequestParamsUtils.buildRequestParams(new PublicParams(mContext).createParams(), map);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Raw SimpleSubscriber: the response body is ignored and any emitted value counts as a
        // successful delete.
        mRxManager.add(mModel.deleteQuestion(params)
                .subscribe(new SimpleSubscriber() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.deleteError(e);
                    }

                    @Override
                    public void onNext(Object result) {
                        super.onNext(result);
                        mView.deleteSuccess();
                    }
                }));
    }

    @Override
    public <M> M getmModel() {
        return (M) new AskModel();
    }
}
