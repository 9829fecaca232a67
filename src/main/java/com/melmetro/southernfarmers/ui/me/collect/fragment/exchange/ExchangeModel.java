/*
 * Builds the collected-exchange request from HttpServerApi, then applies APiUtil's result-handling
 * and scheduler transformers in that order, and returns the Observable for the caller to subscribe
 * to.
 */
package com.melmetro.southernfarmers.ui.me.collect.fragment.exchange;

import com.melmetro.lib.net.APiUtil;
import com.melmetro.lib.net.ApiService;
import com.melmetro.southernfarmers.api.HttpServerApi;
import com.melmetro.southernfarmers.ui.exchange.ExchangeResult;

import rx.Observable;

public class ExchangeModel implements ExchangeContract.ExchangeModel {

    @Override
    public Observable<ExchangeResult> getList(String ids) {
        return ApiService.createApi(HttpServerApi.class)
                .getMyCollectionExchange(ids)
                .compose(APiUtil.handleResult())
                .compose(APiUtil.rxSchedulerHelper());
    }
}
