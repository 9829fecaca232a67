/*
 * Sends one tally entry to the server by getting the HttpServerApi service and calling tally with
 * the prepared request string. It passes the resulting Observable through APiUtil's result and
 * scheduler transformers, and the presenter subscribes to it.
 */
package com.melmetro.southernfarmers.ui.me.tool.tally.publish;

import com.melmetro.lib.net.APiUtil;
import com.melmetro.lib.net.ApiService;
import com.melmetro.southernfarmers.api.HttpServerApi;

import rx.Observable;

public class PublishTallyModel implements PublishTallyContract.PublishTallyModel {

    @Override
    public Observable tally(String params) {
        return ApiService.createApi(HttpServerApi.class).tally(params)
                .compose(APiUtil.handleResult()).compose(APiUtil.rxSchedulerHelper());
    }
}
