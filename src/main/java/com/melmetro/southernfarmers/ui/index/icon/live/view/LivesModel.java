/*
 * Supplies the live list by creating the HttpServerApi client and passing the string to its
 * getLives call. It then composes APiUtil's result handling, followed by its scheduler helper,
 * onto the returned observable.
 */
package com.melmetro.southernfarmers.ui.index.icon.live.view;

import com.melmetro.lib.net.APiUtil;
import com.melmetro.lib.net.ApiService;
import com.melmetro.southernfarmers.api.HttpServerApi;
import com.melmetro.southernfarmers.ui.index.icon.live.Live;

import java.util.List;

import rx.Observable;

public class LivesModel implements LivesContract.LivesModel {
    @Override
    public Observable<List<Live>> getLives(String title) {
        return ApiService.createApi(HttpServerApi.class).getLives(title)
                .compose(APiUtil.handleResult())
                .compose(APiUtil.rxSchedulerHelper());
    }
}
