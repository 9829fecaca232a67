/*
 * Sends the publish request by creating the HttpServerApi client through ApiService, passing the
 * string unchanged, then applying the library's result transformer and scheduler transformer in
 * that order.
 */
package com.melmetro.southernfarmers.ui.common.publish.view;

import com.melmetro.lib.net.APiUtil;
import com.melmetro.lib.net.ApiService;
import com.melmetro.southernfarmers.api.HttpServerApi;
import com.melmetro.southernfarmers.ui.common.score.ScoreResult;

import rx.Observable;

public class PublishModel implements PublishContract.PublishModel {
    @Override
    public Observable<ScoreResult> publish(String params) {
        return ApiService.createApi(HttpServerApi.class)
                .publish(params)
                .compose(APiUtil.handleResult())
                .compose(APiUtil.rxSchedulerHelper());
    }
}
