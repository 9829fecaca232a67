/*
 * Builds the sign-in request for a user id through the HttpServerApi service, then applies
 * APiUtil's result handling and its scheduler transformer, in that order, to the returned
 * Observable.
 */
package com.melmetro.southernfarmers.ui.me.sign;

import com.melmetro.lib.net.APiUtil;
import com.melmetro.lib.net.ApiService;
import com.melmetro.southernfarmers.api.HttpServerApi;

import rx.Observable;

public class SignModel implements SignContract.SignModel{

    @Override
    public Observable<SignResult> sign(String userId) {
        return ApiService.createApi(HttpServerApi.class)
                .sign(userId).compose(APiUtil.handleResult()).compose(APiUtil.rxSchedulerHelper());
    }
}
