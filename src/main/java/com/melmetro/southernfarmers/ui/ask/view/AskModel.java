/*
 * Fetches one page of questions from HttpServerApi for a serialized parameter string, passing the
 * stream through APiUtil's result handler and then its scheduler helper before returning it.
 */
package com.melmetro.southernfarmers.ui.ask.view;

import com.melmetro.lib.net.APiUtil;
import com.melmetro.lib.net.ApiService;
import com.melmetro.southernfarmers.api.HttpServerApi;
import com.melmetro.southernfarmers.ui.ask.QuestionResult;

import rx.Observable;

/**
 * 问一问
 */

public class AskModel implements AskContract.AskModel {

    @Override
    public Observable<QuestionResult> getList(String params) {
        return ApiService.createApi(HttpServerApi.class)
                .getQuestionList(params)
                .compose(APiUtil.handleResult())
                .compose(APiUtil.rxSchedulerHelper());
    }
}
