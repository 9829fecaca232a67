/*
 * Requests Loop data from the loop endpoint with the given parameter string. The response is
 * unwrapped by handleResult and given schedulers by rxSchedulerHelper, and subscribing is left to
 * the caller.
 */
package com.melmetro.southernfarmers.ui.common.loop;

import com.melmetro.lib.net.APiUtil;
import com.melmetro.lib.net.ApiService;
import com.melmetro.southernfarmers.api.HttpServerApi;

import rx.Observable;

public class LoopModel implements LoopContract.LoopModel {
    @Override
    public Observable<Loop> loop(String params) {
        return ApiService.createApi(HttpServerApi.class)
                .loop(params)
                .compose(APiUtil.<Loop>handleResult())
                .compose(APiUtil.<Loop>rxSchedulerHelper());
    }
}
