/*
 * Gets the expert list from the server API and returns it as an Observable, passed first through
 * handleResult and then through rxSchedulerHelper, for the presenter to subscribe to.
 */
package com.melmetro.southernfarmers.ui.index.icon.expert.view.list.fragment;

import com.melmetro.lib.net.APiUtil;
import com.melmetro.lib.net.ApiService;
import com.melmetro.southernfarmers.api.HttpServerApi;
import com.melmetro.southernfarmers.ui.index.icon.expert.ExpertResult;

import rx.Observable;

public class ExpertModel implements ExpertContract.ExpertModel {
    @Override
    public Observable<ExpertResult> getList(String typeId) {
        return ApiService.createApi(HttpServerApi.class)
                .getExpertList(typeId)
                .compose(APiUtil.<ExpertResult>handleResult())
                .compose(APiUtil.<ExpertResult>rxSchedulerHelper());
    }
}
