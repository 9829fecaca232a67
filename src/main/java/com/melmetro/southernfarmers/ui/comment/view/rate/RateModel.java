/*
 * Builds each rating request from the HttpServerApi client with the parameter string unchanged.
 * Each Observable passes through APiUtil.handleResult and then rxSchedulerHelper, so subscribers
 * receive the processed result on the schedulers that helper chooses.
 */
package com.melmetro.southernfarmers.ui.comment.view.rate;

import com.melmetro.lib.net.APiUtil;
import com.melmetro.lib.net.ApiService;
import com.melmetro.southernfarmers.api.HttpServerApi;

import rx.Observable;

public class RateModel implements RateContract.RateModel {
    @Override
    public Observable setBestComment(String params) {
        return ApiService.createApi(HttpServerApi.class).setBestComment(params).compose(APiUtil.handleResult()).compose(APiUtil.rxSchedulerHelper());
    }

    @Override
    public Observable solveProblem(String params) {
        return ApiService.createApi(HttpServerApi.class).solveProblem(params).compose(APiUtil.handleResult()).compose(APiUtil.rxSchedulerHelper());
    }
}
