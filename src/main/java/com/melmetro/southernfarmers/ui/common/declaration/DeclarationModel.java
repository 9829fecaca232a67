/*
 * Fetches the declaration as a String from the getDeclaration endpoint, unwrapped by handleResult
 * and then given schedulers by rxSchedulerHelper.
 */
package com.melmetro.southernfarmers.ui.common.declaration;

import com.melmetro.lib.net.APiUtil;
import com.melmetro.lib.net.ApiService;
import com.melmetro.southernfarmers.api.HttpServerApi;

import rx.Observable;

public class DeclarationModel implements DeclarationContract.DeclarationModel {
    @Override
    public Observable<String> getDeclaration(String params) {
        // Nothing is subscribed here, because the presenter subscribes and keeps the subscription.
        return ApiService.createApi(HttpServerApi.class)
                .getDeclaration(params)
                .compose(APiUtil.<String>handleResult())
                .compose(APiUtil.<String>rxSchedulerHelper());
    }
}
