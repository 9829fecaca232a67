/*
 * Fetches a module's list over HTTP through the HttpServerApi getModule call, then passes the
 * stream through the result-handling and scheduler transformers before returning it.
 */
package com.melmetro.southernfarmers.ui.index.icon.module;

import com.melmetro.lib.net.APiUtil;
import com.melmetro.lib.net.ApiService;
import com.melmetro.southernfarmers.api.HttpServerApi;

import rx.Observable;

public class ModuleModel implements ModuleContract.ModuleModel {

    @Override
    public Observable<ModuleResult> getList(String params) {
        // The two compose steps run in this order, so the handleResult transformer is applied
        // before the scheduler transformer.
        return ApiService.createApi(HttpServerApi.class)
                .getModule(params)
                .compose(APiUtil.<ModuleResult>handleResult())
                .compose(APiUtil.<ModuleResult>rxSchedulerHelper());
    }
}
