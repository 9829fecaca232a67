/*
 * Fetches one news detail from the HTTP API as an Observable that the detail presenter subscribes
 * to.
 */
package com.melmetro.southernfarmers.ui.index.icon.news.detail;

import com.melmetro.lib.net.APiUtil;
import com.melmetro.lib.net.ApiService;
import com.melmetro.southernfarmers.api.HttpServerApi;
import com.melmetro.southernfarmers.ui.index.icon.news.NewsDetailResult;

import rx.Observable;

public class NewsDetailModel implements NewsDetailContract.NewsDetailModel {
    @Override
    public Observable<NewsDetailResult> getDetail(String newsId) {
        // The argument is sent as given; the presenter passes its whole built parameter string
        // here, not a bare id.
        return ApiService.createApi(HttpServerApi.class)
                .getNewsDetail(newsId)
                .compose(APiUtil.handleResult())
                .compose(APiUtil.rxSchedulerHelper());
    }
}
