/*
 * Requests the exchange list using a params string built by the caller. The response passes
 * through APiUtil.handleResult and then APiUtil.rxSchedulerHelper, and the resulting Observable is
 * returned for the caller to subscribe to.
 */
package com.melmetro.southernfarmers.ui.exchange.view;

import com.melmetro.lib.net.APiUtil;
import com.melmetro.lib.net.ApiService;
import com.melmetro.southernfarmers.api.HttpServerApi;
import com.melmetro.southernfarmers.ui.exchange.ExchangeResult;

import rx.Observable;

public class ExchangeModel implements ExchangeContract.ExchangeModel {

    @Override
    public Observable<ExchangeResult> getList(String params) {
        return ApiService.createApi(HttpServerApi.class).getExchangeList(params)
                .compose(APiUtil.handleResult())
                .compose(APiUtil.rxSchedulerHelper());
    }
}
