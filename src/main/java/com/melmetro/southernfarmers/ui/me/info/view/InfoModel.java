/*
 * Fetches one user's profile over HTTP as an Observable of User.
 */
package com.melmetro.southernfarmers.ui.me.info.view;

import com.melmetro.lib.net.APiUtil;
import com.melmetro.lib.net.ApiService;
import com.melmetro.southernfarmers.api.HttpServerApi;
import com.melmetro.southernfarmers.ui.user.User;

import rx.Observable;

public class InfoModel implements InfoContract.InfoModel {

    @Override
    public Observable<User> getInfo(String userId) {
        // Creates the HttpServerApi client on each call and passes the user ID through unchanged.
        // The response then goes through the shared result handler and scheduler transformer
        // before any subscriber sees it.
        return ApiService.createApi(HttpServerApi.class)
                .getUserInfo(userId)
                .compose(APiUtil.handleResult())
                .compose(APiUtil.rxSchedulerHelper());
    }
}
