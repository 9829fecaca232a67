/*
 * Sends the feedback text through the server API, then applies APiUtil's handleResult and
 * rxSchedulerHelper transformers in that order before any subscriber sees the result.
 */
package com.melmetro.southernfarmers.ui.me.setting.feedback;

import com.melmetro.lib.net.APiUtil;
import com.melmetro.lib.net.ApiService;
import com.melmetro.southernfarmers.api.HttpServerApi;

import rx.Observable;

public class FeedbackModel implements FeedbackContract.FeedbackModel {
    @Override
    public Observable feedback(String params) {
        return ApiService.createApi(HttpServerApi.class).feedback(params)
                .compose(APiUtil.handleResult())
                .compose(APiUtil.rxSchedulerHelper());
    }
}
