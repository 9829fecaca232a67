/*
 * Sends a collect request to the HttpServerApi collection endpoint and returns it as an Observable
 * for the caller to subscribe to.
 */
package com.melmetro.southernfarmers.ui.common.collect;

import com.melmetro.lib.net.APiUtil;
import com.melmetro.lib.net.ApiService;
import com.melmetro.southernfarmers.api.HttpServerApi;

import rx.Observable;

public class CollectModel implements CollectContract.CollectModel {
    @Override
    public Observable collect(String params) {
        // createApi is invoked on every call, and handleResult is applied before rxSchedulerHelper
        // in the chain.
        return ApiService.createApi(HttpServerApi.class)
                .collection(params)
                .compose(APiUtil.<Object>handleResult())
                .compose(APiUtil.<Object>rxSchedulerHelper());
    }
}
