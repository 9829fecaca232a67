/*
 * Sends normal and third-party registration requests through HttpServerApi; the two methods differ
 * only in the endpoint called, and each passes its Observable through APiUtil's handleResult and
 * then rxSchedulerHelper. The Observables are raw, so callers receive untyped items.
 */
package com.melmetro.southernfarmers.ui.user.register.view;

import com.melmetro.lib.net.APiUtil;
import com.melmetro.lib.net.ApiService;
import com.melmetro.southernfarmers.api.HttpServerApi;

import rx.Observable;

/**
 * 注册
 */
public class RegisterModel implements RegisterContract.RegisterModel {

    @Override
    public Observable register(String params) {
        return ApiService.createApi(HttpServerApi.class)
                .register(params)
                .compose(APiUtil.handleResult())
                .compose(APiUtil.rxSchedulerHelper());
    }

    @Override
    public Observable thirdRegister(String params) {
        return ApiService.createApi(HttpServerApi.class)
                .thirdRegister(params)
                .compose(APiUtil.handleResult())
                .compose(APiUtil.rxSchedulerHelper());
    }
}
