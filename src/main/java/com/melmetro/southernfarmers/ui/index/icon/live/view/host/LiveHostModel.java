/*
 * Sends the prepared request string to getAnchorLives on an HttpServerApi created by ApiService,
 * then applies APiUtil's handleResult and rxSchedulerHelper transformers in that order. It returns
 * an Observable of the list of lives.
 */
package com.melmetro.southernfarmers.ui.index.icon.live.view.host;

import com.melmetro.lib.net.APiUtil;
import com.melmetro.lib.net.ApiService;
import com.melmetro.southernfarmers.api.HttpServerApi;
import com.melmetro.southernfarmers.ui.index.icon.live.Live;

import java.util.List;

import rx.Observable;

public class LiveHostModel implements LiveHostContract.LiveHostModel {
    @Override
    public Observable<List<Live>> getLives(String json) {
        return ApiService.createApi(HttpServerApi.class)
                .getAnchorLives(json)
                .compose(APiUtil.<List<Live>>handleResult())
                .compose(APiUtil.<List<Live>>rxSchedulerHelper());
    }
}
