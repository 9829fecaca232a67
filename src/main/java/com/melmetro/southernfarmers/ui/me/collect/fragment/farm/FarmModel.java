/*
 * Builds the collected-farm request from HttpServerApi, created anew through ApiService on each
 * call, then unwraps the response with handleResult before applying rxSchedulerHelper.
 */
package com.melmetro.southernfarmers.ui.me.collect.fragment.farm;

import com.melmetro.lib.net.APiUtil;
import com.melmetro.lib.net.ApiService;
import com.melmetro.southernfarmers.api.HttpServerApi;
import com.melmetro.southernfarmers.ui.index.icon.farm.FarmResult;

import rx.Observable;

/**
 * 我的收藏 农资
 */
public class FarmModel implements FarmContract.FarmModel {

    @Override
    public Observable<FarmResult> getList(String params) {
        return ApiService.createApi(HttpServerApi.class)
                .getMyCollectionFarm(params)
                .compose(APiUtil.<FarmResult>handleResult())
                .compose(APiUtil.<FarmResult>rxSchedulerHelper());
    }
}
