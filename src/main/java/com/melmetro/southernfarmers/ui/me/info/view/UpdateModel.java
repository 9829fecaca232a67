/*
 * Sends a serialized profile update and emits the User from the response.
 */
package com.melmetro.southernfarmers.ui.me.info.view;

import com.melmetro.lib.net.APiUtil;
import com.melmetro.lib.net.ApiService;
import com.melmetro.southernfarmers.api.HttpServerApi;
import com.melmetro.southernfarmers.ui.user.User;

import rx.Observable;

public class UpdateModel implements UpdateContract.UpdateModel {

    @Override
    public Observable<User> update(String json) {
        // Builds the API client per call and applies the same result-handling and scheduler
        // transformers as the info request.
        return ApiService.createApi(HttpServerApi.class)
                .updateInfo(json)
                .compose(APiUtil.handleResult())
                .compose(APiUtil.rxSchedulerHelper());
    }
}
