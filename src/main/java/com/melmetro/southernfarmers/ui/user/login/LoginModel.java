/*
 * Wraps the two log-in endpoints: login for a phone and password, and thirdLogin for a third-party
 * account id. Both create the HttpServerApi client and pass the prepared parameter string
 * unchanged. Both also compose handleResult before rxSchedulerHelper to yield a User stream.
 */
package com.melmetro.southernfarmers.ui.user.login;

import com.melmetro.lib.net.APiUtil;
import com.melmetro.lib.net.ApiService;
import com.melmetro.southernfarmers.api.HttpServerApi;
import com.melmetro.southernfarmers.ui.user.User;

import rx.Observable;

/**
 * 登录
 */
public class LoginModel implements LoginContract.LoginModel {

    @Override
    public Observable<User> login(String params) {
        return ApiService.createApi(HttpServerApi.class)
                .login(params)
                .compose(APiUtil.<User>handleResult())
                .compose(APiUtil.<User>rxSchedulerHelper());
    }

    @Override
    public Observable<User> thirdLogin(String params) {
        return ApiService.createApi(HttpServerApi.class)
                .thirdLogin(params)
                .compose(APiUtil.<User>handleResult())
                .compose(APiUtil.<User>rxSchedulerHelper());
    }
}
