package com.melmetro.southernfarmers.ui.index.icon.expert.view.news;

import com.melmetro.lib.net.APiUtil;
import com.melmetro.lib.net.ApiService;
import com.melmetro.southernfarmers.api.HttpServerApi;
import com.melmetro.southernfarmers.ui.index.icon.news.NewsResult;

import rx.Observable;

public class ExpertNewsModel implements ExpertNewsContract.ExpertNewsModel {
    @Override
    public Observable<NewsResult> getList(String expertId) {
        // The argument is the whole request body: the expert id and the page. The result passes
        // through handleResult, then rxSchedulerHelper.
        return ApiService.createApi(HttpServerApi.class)
                .getExpertNews(expertId)
                .compose(APiUtil.<NewsResult>handleResult())
                .compose(APiUtil.<NewsResult>rxSchedulerHelper());
    }
}
