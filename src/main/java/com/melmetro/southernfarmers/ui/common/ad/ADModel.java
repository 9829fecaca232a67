/*
 * Requests the advertisement list with the given parameter string and passes the Observable
 * through handleResult and then rxSchedulerHelper before returning it.
 */
package com.melmetro.southernfarmers.ui.common.ad;

import com.melmetro.lib.net.APiUtil;
import com.melmetro.lib.net.ApiService;
import com.melmetro.southernfarmers.api.HttpServerApi;

import rx.Observable;

public class ADModel implements ADContract.ADModel {
    @Override
    public Observable<ADResult> getADList(String params) {
        return ApiService.createApi(HttpServerApi.class).getAdvertisement(params).compose(APiUtil.handleResult()).compose(APiUtil.rxSchedulerHelper());
    }
}
