/*
 * Turns each live detail action into an Observable. Each method creates the HttpServerApi client,
 * calls the endpoint of the same name with the prepared request string, and applies the same two
 * transformers in the same order. handleResult is composed before rxSchedulerHelper in every
 * method, so changing one pipeline without the others would make the actions behave differently.
 */
package com.melmetro.southernfarmers.ui.index.icon.live.view.detail;

import com.melmetro.lib.net.APiUtil;
import com.melmetro.lib.net.ApiService;
import com.melmetro.southernfarmers.api.HttpServerApi;
import com.melmetro.southernfarmers.ui.index.icon.live.LiveDetailResult;

import rx.Observable;

public class LiveDetailModel implements LiveDetailContract.LiveDetailModel {

    @Override
    public Observable<LiveDetailResult> getLiveDetail(String requestParam) {

        // A new API client is requested on every call, and nothing is cached in this class.
        return ApiService.createApi(HttpServerApi.class)
                .getLiveDetail(requestParam)
                .compose(APiUtil.handleResult())
                .compose(APiUtil.rxSchedulerHelper());
    }

    @Override
    public Observable collectLive(String requestParam) {

        // The raw Observable is returned because callers react only to an emission, not to its
        // value.
        return ApiService.createApi(HttpServerApi.class)
                .collectLive(requestParam)
                .compose(APiUtil.handleResult())
                .compose(APiUtil.rxSchedulerHelper());
    }

    @Override
    public Observable cancelCollectLive(String requestParam) {

        return ApiService.createApi(HttpServerApi.class)
                .cancelCollectLive(requestParam)
                .compose(APiUtil.handleResult())
                .compose(APiUtil.rxSchedulerHelper());
    }

    @Override
    public Observable<Integer> upvoteLive(String requestParam) {

        return ApiService.createApi(HttpServerApi.class)
                .upvoteLive(requestParam)
                .compose(APiUtil.handleResult())
                .compose(APiUtil.rxSchedulerHelper());
    }

    @Override
    public Observable<Integer> cancelUpvoteLive(String requestParam) {

        return ApiService.createApi(HttpServerApi.class)
                .cancelUpvoteLive(requestParam)
                .compose(APiUtil.handleResult())
                .compose(APiUtil.rxSchedulerHelper());
    }
}
