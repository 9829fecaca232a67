/*
 * Builds the exchange search request from HttpServerApi's searchExchange with the search text,
 * then applies APiUtil.handleResult and APiUtil.rxSchedulerHelper, in that order, before returning
 * the Observable.
 */
package com.melmetro.southernfarmers.ui.index.search.fragment.exchange;

import com.melmetro.lib.net.APiUtil;
import com.melmetro.lib.net.ApiService;
import com.melmetro.southernfarmers.api.HttpServerApi;

import rx.Observable;

public class ExchangeModel implements ExchangeContract.ExchangeModel {

    @Override
    public Observable<ExchangeSearchResult> getList(String content) {
        return ApiService.createApi(HttpServerApi.class).searchExchange(content)
                .compose(APiUtil.handleResult())
                .compose(APiUtil.rxSchedulerHelper());
    }
}
