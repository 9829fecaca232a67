/*
 * Fetches one question by id through HttpServerApi, unwraps the response with APiUtil.handleResult
 * and applies APiUtil's scheduler helper, returning an Observable for the presenter to subscribe
 * to.
 */
package com.melmetro.southernfarmers.ui.ask.view.detail;

import com.melmetro.lib.net.APiUtil;
import com.melmetro.lib.net.ApiService;
import com.melmetro.southernfarmers.api.HttpServerApi;
import com.melmetro.southernfarmers.ui.ask.Question;

import rx.Observable;

public class AskDetailModel implements AskDetailContract.AskDetailModel {
    @Override
    public Observable<Question> getQuestionDetail(String id) {
        return ApiService.createApi(HttpServerApi.class)
                .getQuestionDetail(id)
                .compose(APiUtil.<Question>handleResult())
                .compose(APiUtil.<Question>rxSchedulerHelper());
    }
}
