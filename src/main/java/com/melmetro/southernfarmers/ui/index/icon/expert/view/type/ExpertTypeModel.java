/*
 * Requests expert categories of the given type from HttpServerApi. It unwraps the response with
 * APiUtil.handleResult and applies APiUtil.rxSchedulerHelper before the Observable reaches the
 * presenter.
 */
package com.melmetro.southernfarmers.ui.index.icon.expert.view.type;

import com.melmetro.lib.net.APiUtil;
import com.melmetro.lib.net.ApiService;
import com.melmetro.southernfarmers.api.HttpServerApi;

import rx.Observable;

public class ExpertTypeModel implements ExpertTypeContract.ExpertTypeModel {
    @Override
    public Observable<ExpertTypeResult> getExpertTypes(String type) {
        return ApiService.createApi(HttpServerApi.class)
                .getExpertTypes(type)
                .compose(APiUtil.handleResult())
                .compose(APiUtil.rxSchedulerHelper());
    }
}
