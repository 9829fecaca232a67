/*
 * Loads one page of a news module's articles. getList merges the module id and paging values with
 * the public parameters into one request string. It subscribes to the model and gives the view
 * only the unwrapped article list, or the error.
 */
package com.melmetro.southernfarmers.ui.index.icon.news.view;

import com.melmetro.lib.common.tool.RequestParamsUtils;
import com.melmetro.lib.net.SimpleSubscriber;
import com.melmetro.southernfarmers.base.PublicParams;
import com.melmetro.southernfarmers.ui.index.icon.news.NewsResult;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

/**
 * 资讯列表
 */
public class NewsPresenter extends NewsContract.NewsPresenter {

    @Override
    public void getList(String moduleId, int page, int count) {
        Map<String, Object> map = new HashMap<>();
        map.put("moduleId", moduleId);
        // startIndex and pageSize go in as boxed ints, not strings as in the live lists.
        map.put("startIndex", page);
        map.put("pageSize", count);
        String params = "";
        try {
            params = RequestParamsUtils.buildRequestParams(new PublicParams(mContext).createParams(), map);
        } catch (JSONException e) {
            // On a JSONException only the trace is printed; params stays empty and the request is
            // still sent.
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
                        // The NewsResult wrapper is dropped here, so the view receives the list
                        // alone.
                        mView.success(result.getNewsList());
                    }
                }));
    }

    @Override
    public <M> M getmModel() {
        // A new NewsModel is built on each call, cast unchecked to the caller's M.
        return (M) new NewsModel();
    }
}
