/*
 * Turns an already built parameter string into a User stream for the password reset and phone
 * binding calls. Each method creates the HttpServerApi client through ApiService and calls its
 * endpoint, then composes APiUtil's handleResult and rxSchedulerHelper in that order.
 */
package com.melmetro.southernfarmers.ui.user.code;

import com.melmetro.lib.net.APiUtil;
import com.melmetro.lib.net.ApiService;
import com.melmetro.southernfarmers.api.HttpServerApi;
import com.melmetro.southernfarmers.ui.user.User;

import rx.Observable;

/**
 * 找回密码、绑定手机号
 */
public class PhoneCodeModel implements PhoneCodeContract.PhoneCodeModel {

    @Override
    public Observable<User> forgetPassword(String params) {
        return ApiService.createApi(HttpServerApi.class)
                .forgetPassword(params)
                .compose(APiUtil.<User>handleResult())
                .compose(APiUtil.<User>rxSchedulerHelper());
    }

    @Override
    public Observable<User> bindPhone(String params) {
        return ApiService.createApi(HttpServerApi.class)
                .bindPhone(params)
                .compose(APiUtil.<User>handleResult())
                .compose(APiUtil.<User>rxSchedulerHelper());
    }
}
