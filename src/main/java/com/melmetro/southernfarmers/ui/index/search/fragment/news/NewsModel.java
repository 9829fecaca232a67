/*
 * Requests news matches for the search text from HttpServerApi.searchNews, wrapped first by
 * APiUtil.handleResult and then by APiUtil.rxSchedulerHelper. Page and size never reach this
 * request.
 */
package com.melmetro.southernfarmers.ui.index.search.fragment.news;

import com.melmetro.lib.net.APiUtil;
import com.melmetro.lib.net.ApiService;
import com.melmetro.southernfarmers.api.HttpServerApi;

import rx.Observable;

public class NewsModel implements NewsContract.NewsModel {
    @Override
    public Observable<NewsSearchResult> getList(String content) {
        return ApiService.createApi(HttpServerApi.class).searchNews(content)
                .compose(APiUtil.handleResult())
                .compose(APiUtil.rxSchedulerHelper());
    }
}
