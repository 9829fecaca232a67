/*
 * Sends the share-success request through the HttpServerApi service that ApiService creates, then
 * applies APiUtil's result-handling and scheduler transformers so the caller subscribes to a
 * ScoreResult stream.
 */
package com.melmetro.southernfarmers.ui.common.share;

import com.melmetro.lib.net.APiUtil;
import com.melmetro.lib.net.ApiService;
import com.melmetro.southernfarmers.api.HttpServerApi;
import com.melmetro.southernfarmers.ui.common.score.ScoreResult;

import rx.Observable;

public class ShareModel implements ShareContract.ShareModel {

    @Override
    public Observable<ScoreResult> shareSuccess(String requestParams) {
        return ApiService.createApi(HttpServerApi.class)
                .shareSuccess(requestParams)
                .compose(APiUtil.<ScoreResult>handleResult())
                .compose(APiUtil.<ScoreResult>rxSchedulerHelper());
    }
}
