/*
 * Sends the report JSON through HttpServerApi.reportLog and returns the Observable after composing
 * APiUtil's handleResult and then rxSchedulerHelper transformers.
 */
package com.melmetro.southernfarmers.ui.me.tool.log.publish;

import com.melmetro.lib.net.APiUtil;
import com.melmetro.lib.net.ApiService;
import com.melmetro.southernfarmers.api.HttpServerApi;

import rx.Observable;

public class ReportLogModel implements ReportLogContract.ReportLogModel {

    @Override
    public Observable reportLog(String json) {
        return ApiService.createApi(HttpServerApi.class)
                .reportLog(json)
                .compose(APiUtil.handleResult())
                .compose(APiUtil.rxSchedulerHelper());
    }
}
