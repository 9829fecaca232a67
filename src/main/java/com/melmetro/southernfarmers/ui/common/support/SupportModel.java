/*
 * Sends the support request for a prebuilt parameter string and returns an untyped Observable,
 * passed through APiUtil's result and scheduler transformers with no type argument.
 */
package com.melmetro.southernfarmers.ui.common.support;

import com.melmetro.lib.net.APiUtil;
import com.melmetro.lib.net.ApiService;
import com.melmetro.southernfarmers.api.HttpServerApi;

import rx.Observable;

public class SupportModel implements SupportContract.SupportModel {

    @Override
    public Observable support(String requestParams) {
        return ApiService.createApi(HttpServerApi.class)
                .support(requestParams)
                .compose(APiUtil.handleResult())
                .compose(APiUtil.rxSchedulerHelper());
    }
}
