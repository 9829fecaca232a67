/*
 * Builds the request parameters for one news item, asks the detail model for it, and hands a
 * successful result to the view; the subscription is registered with mRxManager.
 */
package com.melmetro.southernfarmers.ui.index.icon.news.detail;

import com.melmetro.lib.common.tool.RequestParamsUtils;
import com.melmetro.lib.net.SimpleSubscriber;
import com.melmetro.southernfarmers.base.PublicParams;
import com.melmetro.southernfarmers.ui.index.icon.news.NewsDetailResult;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class NewsDetailPresenter extends NewsDetailContract.NewsDetailPresenter {
    @Override
    public <M> M getmModel() {
        return (M) new NewsDetailModel();
    }

    @Override
    public void getDetail(String newsId) {
        Map<String, Object> map = new HashMap<>();
        map.put("newsId",newsId);
        // Stays empty if building the JSON fails, and the request is then still sent with the
        // empty string.
        String params = "";
        try {
            params = RequestParamsUtils.buildRequestParams(new PublicParams(mContext).createParams(),map);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mRxManager.add(mModel.getDetail(params)
        .subscribe(new SimpleSubscriber<NewsDetailResult>() {
            @Override
            public void onError(Throwable e) {
                // Only the base subscriber handles errors; the view gets no callback on failure.
                super.onError(e);
            }

            @Override
            public void onNext(NewsDetailResult newsDetailResult) {
                super.onNext(newsDetailResult);
                mView.getNewsSuccess(newsDetailResult);
            }
        }));
    }
}
