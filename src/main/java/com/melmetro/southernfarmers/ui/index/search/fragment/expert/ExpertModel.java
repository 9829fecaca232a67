/*
 * Builds the expert search request from HttpServerApi using only the search text. It passes the
 * request through APiUtil.handleResult and then APiUtil.rxSchedulerHelper before returning it.
 */
package com.melmetro.southernfarmers.ui.index.search.fragment.expert;

import com.melmetro.lib.net.APiUtil;
import com.melmetro.lib.net.ApiService;
import com.melmetro.southernfarmers.api.HttpServerApi;

import rx.Observable;

public class ExpertModel implements ExpertContract.ExpertModel {
    @Override
    public Observable<ExpertSearchResult> getList(String content) {
        return ApiService.createApi(HttpServerApi.class).searchExpert(content)
                .compose(APiUtil.handleResult())
                .compose(APiUtil.rxSchedulerHelper());
    }
}
