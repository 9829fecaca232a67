package com.melmetro.southernfarmers.ui.index.icon.expert.view.news;

import com.melmetro.lib.net.APiUtil;
import com.melmetro.lib.net.ApiService;
import com.melmetro.southernfarmers.api.HttpServerApi;
import com.melmetro.southernfarmers.ui.index.icon.news.NewsResult;

import rx.Observable;

public class ExpertNewsModel implements ExpertNewsContract.ExpertNewsModel {
    @Override
    public Observable<NewsResult> getList(String expertId) {
        // Fetches news by expert id. The result passes through handleResult, then
        // rxSchedulerHelper.
        return ApiService.createApi(HttpServerApi.class)
                .getExpertNews(expertId)
                .compose(APiUtil.<NewsResult>handleResult())
                .compose(APiUtil.<NewsResult>rxSchedulerHelper());
    }
}
