/*
 * Fetches the type list from HttpServerApi for a prebuilt parameter string and wraps the call with
 * APiUtil's result-handling and scheduler transformers, yielding a TypeResult stream.
 */
package com.melmetro.southernfarmers.ui.common.type;

import com.melmetro.lib.net.APiUtil;
import com.melmetro.lib.net.ApiService;
import com.melmetro.southernfarmers.api.HttpServerApi;

import rx.Observable;

public class TypeModel implements TypeContract.TypeModel {

    @Override
    public Observable<TypeResult> getTypes(String requestParams) {
        return ApiService.createApi(HttpServerApi.class)
                .getTypes(requestParams)
                .compose(APiUtil.<TypeResult>handleResult())
                .compose(APiUtil.<TypeResult>rxSchedulerHelper());
    }
}
