/*
 * Builds the `HttpServerApi` client and requests the hot tags. It first applies
 * `APiUtil.handleResult` and then the scheduler transformer to the reply.
 */
package com.melmetro.southernfarmers.ui.index.search.view;

import com.melmetro.lib.net.APiUtil;
import com.melmetro.lib.net.ApiService;
import com.melmetro.southernfarmers.api.HttpServerApi;
import com.melmetro.southernfarmers.ui.index.search.FlagResult;

import rx.Observable;

public class FlagModel implements FlagContract.FlagModel {
    @Override
    public Observable<FlagResult> getFlag(String params) {
        return ApiService.createApi(HttpServerApi.class)
                .getHotFlag(params)
                .compose(APiUtil.handleResult())
                .compose(APiUtil.rxSchedulerHelper());
    }
}
