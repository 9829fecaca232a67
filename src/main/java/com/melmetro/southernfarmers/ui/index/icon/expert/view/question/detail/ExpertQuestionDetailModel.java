/*
 * Fetches one expert question by id from HttpServerApi. It passes the result through
 * APiUtil.handleResult and then APiUtil.rxSchedulerHelper, so the presenter gets an
 * Observable<Question> it can subscribe to directly.
 */
package com.melmetro.southernfarmers.ui.index.icon.expert.view.question.detail;

import com.melmetro.lib.net.APiUtil;
import com.melmetro.lib.net.ApiService;
import com.melmetro.southernfarmers.api.HttpServerApi;
import com.melmetro.southernfarmers.ui.ask.Question;

import rx.Observable;

public class ExpertQuestionDetailModel implements ExpertQuestionDetailContract.ExpertQuestionDetailModel {
    @Override
    public Observable<Question> getQuestionDetail(String questionId) {
        return ApiService.createApi(HttpServerApi.class)
                .getExpertQuestionDetail(questionId)
                .compose(APiUtil.handleResult())
                .compose(APiUtil.rxSchedulerHelper());
    }
}
