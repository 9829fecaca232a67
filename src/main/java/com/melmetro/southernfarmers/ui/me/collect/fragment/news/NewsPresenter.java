/*
 * Fetches one page of collected news: type, startIndex and pageSize join the common parameters in
 * one request string, the model's getList runs, and the news list or the error reaches the view.
 */
package com.melmetro.southernfarmers.ui.me.collect.fragment.news;

import com.melmetro.lib.common.tool.RequestParamsUtils;
import com.melmetro.lib.net.SimpleSubscriber;
import com.melmetro.southernfarmers.base.PublicParams;
import com.melmetro.southernfarmers.ui.index.icon.news.NewsResult;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

/**
 * 我的收藏 资讯
 */
public class NewsPresenter extends NewsContract.NewsPresenter {

    @Override
    public void getList(int type, int index, int length) {
        Map<String, Object> map = new HashMap<>();
        map.put("type", type);
        // index and length are sent as startIndex and pageSize, matching the other collection tabs
        // rather than the index and length keys of the live tab.
        map.put("startIndex", index);
        map.put("pageSize", length);
        String params = "";
        try {
            params = RequestParamsUtils.buildRequestParams(new PublicParams(mContext).createParams(), map);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mRxManager.add(mModel.getList(params)
                .subscribe(new SimpleSubscriber<NewsResult>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.showError(e);
                    }

                    @Override
                    public void onNext(NewsResult result) {
                        super.onNext(result);
                        // Only getNewsList is forwarded; an error goes to showError instead.
                        mView.success(result.getNewsList());
                    }
                }));
    }

    @Override
    public <M> M getmModel() {
        return (M) new NewsModel();
    }
}
