/*
 * Fetches the user's collected news: the request string goes to getMyCollectionNews, and the
 * response passes through handleResult and rxSchedulerHelper before a NewsResult is emitted.
 */
package com.melmetro.southernfarmers.ui.me.collect.fragment.news;

import com.melmetro.lib.net.APiUtil;
import com.melmetro.lib.net.ApiService;
import com.melmetro.southernfarmers.api.HttpServerApi;
import com.melmetro.southernfarmers.ui.index.icon.news.NewsResult;

import rx.Observable;

public class NewsModel implements NewsContract.NewsModel {
    @Override
    public Observable<NewsResult> getList(String token) {
        return ApiService.createApi(HttpServerApi.class).getMyCollectionNews(token)
                .compose(APiUtil.handleResult())
                .compose(APiUtil.rxSchedulerHelper());
    }
}
