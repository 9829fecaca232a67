/*
 * Fetches the user's collected live streams: the request string goes to getUserCollectLives, and
 * the response passes through handleResult and rxSchedulerHelper before a List of Live is emitted.
 */
package com.melmetro.southernfarmers.ui.me.collect.fragment.live;

import com.melmetro.lib.net.APiUtil;
import com.melmetro.lib.net.ApiService;
import com.melmetro.southernfarmers.api.HttpServerApi;
import com.melmetro.southernfarmers.ui.index.icon.live.Live;

import java.util.List;

import rx.Observable;

class LiveModel implements LiveContract.LiveModel {
    @Override
    public Observable<List<Live>> getData(String token) {
        return ApiService.createApi(HttpServerApi.class).getUserCollectLives(token)
                .compose(APiUtil.handleResult())
                .compose(APiUtil.rxSchedulerHelper());
    }

}
