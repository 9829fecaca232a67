/*
 * Fetches live entries for the search text through HttpServerApi.getLives, applying
 * APiUtil.handleResult and then APiUtil.rxSchedulerHelper. Only content is sent; no page or size
 * reaches this request.
 */
package com.melmetro.southernfarmers.ui.index.search.fragment.live;

import com.melmetro.lib.net.APiUtil;
import com.melmetro.lib.net.ApiService;
import com.melmetro.southernfarmers.api.HttpServerApi;
import com.melmetro.southernfarmers.ui.index.icon.live.Live;

import java.util.List;

import rx.Observable;

public class LiveModel implements LiveContract.LiveModel {
    @Override
    public Observable<List<Live>> getList(String content) {
        return ApiService.createApi(HttpServerApi.class).getLives(content)
                .compose(APiUtil.handleResult())
                .compose(APiUtil.rxSchedulerHelper());
    }
}
