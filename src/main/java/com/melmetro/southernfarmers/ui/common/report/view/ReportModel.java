/*
 * Posts the report string through the HttpServerApi client, then applies the library's result and
 * scheduler transformers; the Observable is raw, so no response type is checked here.
 */
package com.melmetro.southernfarmers.ui.common.report.view;

import com.melmetro.lib.net.APiUtil;
import com.melmetro.lib.net.ApiService;
import com.melmetro.southernfarmers.api.HttpServerApi;

import rx.Observable;

public class ReportModel implements ReportContract.ReportModel{
    @Override
    public Observable report(String params) {
        return ApiService.createApi(HttpServerApi.class).report(params).compose(APiUtil.handleResult()).compose(APiUtil.rxSchedulerHelper());
    }
}
