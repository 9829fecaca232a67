/*
 * Fetches one exchange post using a params string built by the caller. The response passes through
 * APiUtil.handleResult and then APiUtil.rxSchedulerHelper, and ExchangeDetailPresenter subscribes
 * to the returned Observable.
 */
package com.melmetro.southernfarmers.ui.exchange.view.detail;

import com.melmetro.lib.net.APiUtil;
import com.melmetro.lib.net.ApiService;
import com.melmetro.southernfarmers.api.HttpServerApi;
import com.melmetro.southernfarmers.ui.exchange.Exchange;

import rx.Observable;

public class ExchangeDetailModel implements ExchangeDetailContract.ExchangeDetailModel {

    @Override
    public Observable<Exchange> getExchangeDetail(String params) {
        return ApiService.createApi(HttpServerApi.class).getExchangeDetail(params)
                .compose(APiUtil.handleResult())
                .compose(APiUtil.rxSchedulerHelper());
    }
}
