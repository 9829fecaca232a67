/*
 * Sends a password-change request string to the server API and returns an Observable that is
 * result-checked and scheduled.
 */
package com.melmetro.southernfarmers.ui.user.modify;

import com.melmetro.lib.net.APiUtil;
import com.melmetro.lib.net.ApiService;
import com.melmetro.southernfarmers.api.HttpServerApi;

import rx.Observable;

public class ModifyPassModel implements ModifyPassContract.ModifyPassModel {

    @Override
    public Observable modifyPassword(String params) {
        // The two transformers run in order: handleResult first, then rxSchedulerHelper.
        return ApiService.createApi(HttpServerApi.class)
                .modifyPassword(params)
                .compose(APiUtil.handleResult())
                .compose(APiUtil.rxSchedulerHelper());
    }
}
