/*
 * Builds the question search request from HttpServerApi's searchAsk with the search text, then
 * applies APiUtil.handleResult and APiUtil.rxSchedulerHelper, in that order, before returning the
 * Observable.
 */
package com.melmetro.southernfarmers.ui.index.search.fragment.ask;

import com.melmetro.lib.net.APiUtil;
import com.melmetro.lib.net.ApiService;
import com.melmetro.southernfarmers.api.HttpServerApi;

import rx.Observable;

public class AskModel implements AskContract.AskModel {
    @Override
    public Observable<AskSearchResult> getList(String content) {
        return ApiService.createApi(HttpServerApi.class).searchAsk(content)
                .compose(APiUtil.handleResult())
                .compose(APiUtil.rxSchedulerHelper());
    }
}
