/*
 * Gets one expert's question list from the server API, passes it through handleResult and then
 * rxSchedulerHelper, and returns the Observable for the presenter to subscribe to.
 */
package com.melmetro.southernfarmers.ui.index.icon.expert.view.question;

import com.melmetro.lib.net.APiUtil;
import com.melmetro.lib.net.ApiService;
import com.melmetro.southernfarmers.api.HttpServerApi;
import com.melmetro.southernfarmers.ui.ask.QuestionResult;

import rx.Observable;

public class ExpertQuestionModel implements ExpertQuestionContract.ExpertQuestionModel {

    @Override
    public Observable<QuestionResult> getList(String expertId) {
        return ApiService.createApi(HttpServerApi.class)
                .getExpertQuestionList(expertId)
                .compose(APiUtil.<QuestionResult>handleResult())
                .compose(APiUtil.<QuestionResult>rxSchedulerHelper());
    }
}
