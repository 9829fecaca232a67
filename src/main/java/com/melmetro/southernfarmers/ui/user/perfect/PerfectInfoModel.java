/*
 * Sends the profile-completion request through HttpServerApi and returns the resulting Observable
 * of User, passed through APiUtil's handleResult transformer and then its rxSchedulerHelper
 * transformer, in that order.
 */
package com.melmetro.southernfarmers.ui.user.perfect;

import com.melmetro.lib.net.APiUtil;
import com.melmetro.lib.net.ApiService;
import com.melmetro.southernfarmers.api.HttpServerApi;
import com.melmetro.southernfarmers.ui.user.User;

import rx.Observable;

/**
 * 完善个人信息
 */
public class PerfectInfoModel implements PerfectInfoContract.PerfectInfoModel {

    @Override
    public Observable<User> perfectInfo(String params) {
        return ApiService.createApi(HttpServerApi.class)
                .perfectInfo(params)
                .compose(APiUtil.<User>handleResult())
                .compose(APiUtil.<User>rxSchedulerHelper());
    }
}
