/*
 * Wraps two HttpServerApi calls, getMyExchange and deleteExchange, in the same pipeline. Each
 * response goes through APiUtil.handleResult and then APiUtil.rxSchedulerHelper before the
 * Observable is returned to the presenter.
 */
package com.melmetro.southernfarmers.ui.me.exchange;

import com.melmetro.lib.net.APiUtil;
import com.melmetro.lib.net.ApiService;
import com.melmetro.southernfarmers.api.HttpServerApi;
import com.melmetro.southernfarmers.ui.exchange.ExchangeResult;

import rx.Observable;

public class ExchangeModel implements ExchangeContract.ExchangeModel {

    @Override
    public Observable<ExchangeResult> getList(String pages) {
        return ApiService.createApi(HttpServerApi.class)
                .getMyExchange(pages)
                .compose(APiUtil.handleResult())
                .compose(APiUtil.rxSchedulerHelper());
    }

    @Override
    public Observable deleteExchange(String exchangeId) {
        return ApiService.createApi(HttpServerApi.class)
                .deleteExchange(exchangeId)
                .compose(APiUtil.handleResult())
                .compose(APiUtil.rxSchedulerHelper());
    }
}
