/*
 * Fetches a module's news list from the HTTP API as an Observable, passing it through the shared
 * result handler and then the scheduler helper.
 */
package com.melmetro.southernfarmers.ui.index.icon.news.view;

import com.melmetro.lib.net.APiUtil;
import com.melmetro.lib.net.ApiService;
import com.melmetro.southernfarmers.api.HttpServerApi;
import com.melmetro.southernfarmers.ui.index.icon.news.NewsResult;

import rx.Observable;

public class NewsModel implements NewsContract.NewsModel {
    @Override
    public Observable<NewsResult> getList(String moduleId) {
        return ApiService.createApi(HttpServerApi.class)
                .getNewsList(moduleId)
                .compose(APiUtil.handleResult())
                .compose(APiUtil.rxSchedulerHelper());
    }
}
