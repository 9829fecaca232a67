/*
 * Builds the collected-questions request from HttpServerApi, then applies APiUtil's
 * result-handling and scheduler transformers in that order, and returns the Observable for the
 * presenter to subscribe to.
 */
package com.melmetro.southernfarmers.ui.me.collect.fragment.ask;

import com.melmetro.lib.net.APiUtil;
import com.melmetro.lib.net.ApiService;
import com.melmetro.southernfarmers.api.HttpServerApi;
import com.melmetro.southernfarmers.ui.ask.QuestionResult;

import rx.Observable;

public class AskModel implements AskContract.AskModel {

    @Override
    public Observable<QuestionResult> getList(String ids) {
        return ApiService.createApi(HttpServerApi.class)
                .getMyCollectionAsk(ids)
                .compose(APiUtil.handleResult())
                .compose(APiUtil.rxSchedulerHelper());
    }
}
