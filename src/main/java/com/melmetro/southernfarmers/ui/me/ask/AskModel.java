/*
 * Implements the data side of the my-questions contract by calling HttpServerApi through
 * ApiService. Each request is passed through APiUtil.handleResult and then rxSchedulerHelper
 * before being returned to the caller.
 */
package com.melmetro.southernfarmers.ui.me.ask;

import com.melmetro.lib.net.APiUtil;
import com.melmetro.lib.net.ApiService;
import com.melmetro.southernfarmers.api.HttpServerApi;
import com.melmetro.southernfarmers.ui.ask.QuestionResult;

import rx.Observable;

public class AskModel implements AskContract.AskModel {


    @Override
    public Observable<QuestionResult> getList(String type) {
        return ApiService.createApi(HttpServerApi.class)
                .getMyQuestion(type)
                .compose(APiUtil.<QuestionResult>handleResult())
                .compose(APiUtil.<QuestionResult>rxSchedulerHelper());
    }

    @Override
    public Observable deleteQuestion(String questionId) {
        return ApiService.createApi(HttpServerApi.class)
                .deleteQuestion(questionId)
                .compose(APiUtil.handleResult())
                .compose(APiUtil.rxSchedulerHelper());
    }
}
