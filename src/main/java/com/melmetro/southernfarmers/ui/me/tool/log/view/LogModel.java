/*
 * Fetches the log list by sending the request JSON through HttpServerApi.getMyLog, then composing
 * APiUtil's handleResult and rxSchedulerHelper transformers in that order.
 */
package com.melmetro.southernfarmers.ui.me.tool.log.view;

import com.melmetro.lib.net.APiUtil;
import com.melmetro.lib.net.ApiService;
import com.melmetro.southernfarmers.api.HttpServerApi;
import com.melmetro.southernfarmers.ui.me.tool.log.LogResult;

import rx.Observable;

public class LogModel implements LogContract.LogModel {

    @Override
    public Observable<LogResult> getList(String json) {
        return ApiService.createApi(HttpServerApi.class)
                .getMyLog(json)
                .compose(APiUtil.handleResult())
                .compose(APiUtil.rxSchedulerHelper());
    }
}
