/*
 * Fetches the index info and the icon list. Each method builds the HttpServerApi proxy through
 * ApiService and calls the matching endpoint with the params string. It then composes
 * APiUtil.handleResult and then APiUtil.rxSchedulerHelper, in that order, before returning.
 */
package com.melmetro.southernfarmers.ui.index.view;

import com.melmetro.lib.net.APiUtil;
import com.melmetro.lib.net.ApiService;
import com.melmetro.southernfarmers.api.HttpServerApi;
import com.melmetro.southernfarmers.ui.index.IndexResult;
import com.melmetro.southernfarmers.ui.index.chnnel.IconResult;

import rx.Observable;

public class IndexModel implements IndexContract.IndexModel {

	@Override
	public Observable<IndexResult> getInfo(String params) {
		return ApiService.createApi(HttpServerApi.class).getInfo(params)
				.compose(APiUtil.handleResult()).compose(APiUtil.rxSchedulerHelper());
	}

	@Override
	public Observable<IconResult> getIcon(String params) {
		return ApiService.createApi(HttpServerApi.class).getIcon(params)
				.compose(APiUtil.handleResult()).compose(APiUtil.rxSchedulerHelper());
	}
}
