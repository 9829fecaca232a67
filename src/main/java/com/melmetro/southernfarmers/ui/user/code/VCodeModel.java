/*
 * Requests an SMS verification code by passing the built parameter string to HttpServerApi's
 * getVCode, then composing handleResult and rxSchedulerHelper onto the untyped stream.
 */
package com.melmetro.southernfarmers.ui.user.code;

import com.melmetro.lib.net.APiUtil;
import com.melmetro.lib.net.ApiService;
import com.melmetro.southernfarmers.api.HttpServerApi;

import rx.Observable;

/**
 * 获取短信验证码
 */
public class VCodeModel implements VCodeContract.VCodeModel {

    @Override
    public Observable getVCode(String params) {
        return ApiService.createApi(HttpServerApi.class)
                .getVCode(params)
                .compose(APiUtil.handleResult())
                .compose(APiUtil.rxSchedulerHelper());
    }
}
