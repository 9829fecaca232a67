/*
 * Requests the reward rules from the server API with the given parameter string, then applies
 * APiUtil's handleResult and rxSchedulerHelper transformers in that order.
 */
package com.melmetro.southernfarmers.ui.me.setting.reword;

import com.melmetro.lib.net.APiUtil;
import com.melmetro.lib.net.ApiService;
import com.melmetro.southernfarmers.api.HttpServerApi;

import rx.Observable;

public class RewordPointModel implements RewordPointContract.RewordPointModle {


    @Override
    public Observable score(String params) {
        return ApiService.createApi(HttpServerApi.class)
                .score(params)
                .compose(APiUtil.handleResult())
                .compose(APiUtil.rxSchedulerHelper());
    }
}
