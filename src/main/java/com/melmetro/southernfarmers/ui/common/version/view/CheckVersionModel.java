/*
 * Requests the latest version data from HttpServerApi with a prebuilt parameter string and returns
 * a VersionInfo stream after APiUtil's result-handling and scheduler transformers;
 * CheckVersionPresenter builds that string and subscribes.
 */
package com.melmetro.southernfarmers.ui.common.version.view;

import com.melmetro.lib.net.APiUtil;
import com.melmetro.lib.net.ApiService;
import com.melmetro.southernfarmers.api.HttpServerApi;
import com.melmetro.southernfarmers.ui.common.version.VersionInfo;

import rx.Observable;

public class CheckVersionModel implements CheckVersionContract.CheckVersionModel {

    @Override
    public Observable<VersionInfo> checkVersion(String requestParams) {
        return ApiService
                .createApi(HttpServerApi.class)
                .checkVersion(requestParams)
                .compose(APiUtil.<VersionInfo>handleResult())
                .compose(APiUtil.<VersionInfo>rxSchedulerHelper());
    }
}
