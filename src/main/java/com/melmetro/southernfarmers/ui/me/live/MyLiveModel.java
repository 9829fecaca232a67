/*
 * Requests the user's live sessions, passing the prepared JSON through unchanged. The list in the
 * response goes through the shared result handler and scheduler transformer.
 */
package com.melmetro.southernfarmers.ui.me.live;

import com.melmetro.lib.net.APiUtil;
import com.melmetro.lib.net.ApiService;
import com.melmetro.southernfarmers.api.HttpServerApi;
import com.melmetro.southernfarmers.ui.index.icon.live.Live;

import java.util.List;

import rx.Observable;

public class MyLiveModel implements MyLiveContract.MyLiveModel {

    @Override
    public Observable<List<Live>> getMyLives(String json) {
        return ApiService.createApi(HttpServerApi.class)
                .getMyLives(json)
                .compose(APiUtil.handleResult())
                .compose(APiUtil.rxSchedulerHelper());
    }
}
