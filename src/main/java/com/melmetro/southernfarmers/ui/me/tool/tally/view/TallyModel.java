/*
 * Fetches the user's tally entries by calling getMyTally on the HttpServerApi service with the
 * prepared request string. It runs the Observable through APiUtil's result and scheduler
 * transformers, and the presenter subscribes to it.
 */
package com.melmetro.southernfarmers.ui.me.tool.tally.view;

import com.melmetro.lib.net.APiUtil;
import com.melmetro.lib.net.ApiService;
import com.melmetro.southernfarmers.api.HttpServerApi;
import com.melmetro.southernfarmers.ui.me.tool.tally.TallyResult;

import rx.Observable;

public class TallyModel implements TallyContract.TallyModel {

    @Override
    public Observable<TallyResult> getList(String params) {
        return ApiService.createApi(HttpServerApi.class).getMyTally(params)
                .compose(APiUtil.handleResult()).compose(APiUtil.rxSchedulerHelper());
    }
}
