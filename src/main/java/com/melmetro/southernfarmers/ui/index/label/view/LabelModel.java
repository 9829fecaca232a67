/*
 * Builds both label requests on HttpServerApi. Each passes through APiUtil.handleResult and then
 * APiUtil.rxSchedulerHelper, and is returned unsubscribed.
 */
package com.melmetro.southernfarmers.ui.index.label.view;

import com.melmetro.lib.net.APiUtil;
import com.melmetro.lib.net.ApiService;
import com.melmetro.southernfarmers.api.HttpServerApi;
import com.melmetro.southernfarmers.ui.index.label.LabelResult;

import rx.Observable;

public class LabelModel implements LabelContract.LabelModel {

    @Override
    public Observable<LabelResult> getLabels(String params) {
        return ApiService.createApi(HttpServerApi.class)
                .getAllLabel(params)
                .compose(APiUtil.handleResult())
                .compose(APiUtil.rxSchedulerHelper());
    }

    @Override
    public Observable setMyLabel(String label) {
        return ApiService.createApi(HttpServerApi.class)
                .setMyLabel(label)
                .compose(APiUtil.handleResult())
                .compose(APiUtil.rxSchedulerHelper());
    }
}
