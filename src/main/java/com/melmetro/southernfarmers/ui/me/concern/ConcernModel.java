/*
 * Fetches an ExpertResult through HttpServerApi.getMyConcern, passes it through
 * APiUtil.handleResult and then APiUtil.rxSchedulerHelper, and returns the Observable for the
 * caller to subscribe to.
 */
package com.melmetro.southernfarmers.ui.me.concern;

import com.melmetro.lib.net.APiUtil;
import com.melmetro.lib.net.ApiService;
import com.melmetro.southernfarmers.api.HttpServerApi;
import com.melmetro.southernfarmers.ui.index.icon.expert.ExpertResult;

import rx.Observable;

public class ConcernModel implements ConcernContract.ConcernModel {

    @Override
    public Observable<ExpertResult> getList(String pages) {
        return ApiService.createApi(HttpServerApi.class)
                .getMyConcern(pages)
                .compose(APiUtil.handleResult())
                .compose(APiUtil.rxSchedulerHelper());
    }
}
