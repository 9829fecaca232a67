/*
 * Sends the live-session requests over HTTP: loading details, starting and ending. Each call
 * builds an HttpServerApi client, passes the prepared JSON string through unchanged and applies
 * the shared result handler and scheduler transformer. The three methods differ only in which
 * endpoint they call.
 */
package com.melmetro.southernfarmers.ui.me.live.push;

import com.melmetro.lib.net.APiUtil;
import com.melmetro.lib.net.ApiService;
import com.melmetro.southernfarmers.api.HttpServerApi;
import com.melmetro.southernfarmers.ui.index.icon.live.LiveDetailResult;

import rx.Observable;

public class LivePushModel implements LivePushContract.LivePushModel {

    @Override
    public Observable<LiveDetailResult> getLiveDetail(String json) {
        return ApiService.createApi(HttpServerApi.class)
                .getLiveDetail(json)
                .compose(APiUtil.handleResult())
                .compose(APiUtil.rxSchedulerHelper());
    }

    /**
     * The response type is left raw, so subscribers receive an untyped Object.
     */
    @Override
    public Observable startLive(String json) {
        return ApiService.createApi(HttpServerApi.class)
                .startLive(json)
                .compose(APiUtil.handleResult())
                .compose(APiUtil.rxSchedulerHelper());
    }

    @Override
    public Observable endLive(String json) {
        return ApiService.createApi(HttpServerApi.class)
                .endLive(json)
                .compose(APiUtil.handleResult())
                .compose(APiUtil.rxSchedulerHelper());
    }
}
