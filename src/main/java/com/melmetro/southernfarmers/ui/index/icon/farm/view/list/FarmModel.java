/*
 * Builds the farm-list request from the HttpServerApi interface and runs the raw observable
 * through handleResult and then rxSchedulerHelper, in that order, before returning it to the
 * presenter.
 */
package com.melmetro.southernfarmers.ui.index.icon.farm.view.list;

import com.melmetro.lib.net.APiUtil;
import com.melmetro.lib.net.ApiService;
import com.melmetro.southernfarmers.api.HttpServerApi;
import com.melmetro.southernfarmers.ui.index.icon.farm.FarmResult;

import rx.Observable;

/**
 * 农资列表
 */
public class FarmModel implements FarmContract.FarmModel {

    @Override
    public Observable<FarmResult> getList(String params) {
        // A new API instance is created on each call.
        return ApiService.createApi(HttpServerApi.class)
                .getFarmList(params)
                .compose(APiUtil.<FarmResult>handleResult())
                .compose(APiUtil.<FarmResult>rxSchedulerHelper());
    }
}
