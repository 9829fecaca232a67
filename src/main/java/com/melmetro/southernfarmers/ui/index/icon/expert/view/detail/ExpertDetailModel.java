/*
 * Builds the two server calls for the expert detail screen from the HTTP API interface. Each call
 * passes through the shared result handler and then the scheduler helper, and the caller
 * subscribes to the observable that comes out.
 */
package com.melmetro.southernfarmers.ui.index.icon.expert.view.detail;

import com.melmetro.lib.net.APiUtil;
import com.melmetro.lib.net.ApiService;
import com.melmetro.southernfarmers.api.HttpServerApi;
import com.melmetro.southernfarmers.ui.index.icon.expert.ExpertDetailResult;

import rx.Observable;

public class ExpertDetailModel implements ExpertDetailContract.ExpertDetailModel {
    @Override
    public Observable<ExpertDetailResult> getExpertDetail(String expertId) {
        return ApiService.createApi(HttpServerApi.class).getExpertDetail(expertId)
                .compose(APiUtil.handleResult())
                .compose(APiUtil.rxSchedulerHelper());
    }

    @Override
    public Observable attentionExpert(String expertId) {
        return ApiService.createApi(HttpServerApi.class).attentionExpert(expertId)
                .compose(APiUtil.handleResult())
                .compose(APiUtil.rxSchedulerHelper());
    }
}
