/*
 * Wraps the released-videos API call with the shared result unwrapping and scheduler transformers.
 * It returns the list observable for the presenter to subscribe to.
 */
package com.melmetro.southernfarmers.ui.me.release;

import com.elronix.library.video.bean.ElroNixListBean;
import com.melmetro.lib.net.APiUtil;
import com.melmetro.lib.net.ApiService;
import com.melmetro.southernfarmers.api.HttpServerApi;

import java.util.List;

import rx.Observable;

public class ReleaseModel implements ReleaseContract.ReleaseModel {
    @Override
    public Observable<List<ElroNixListBean.VideoDataBean.VideoListBean>> getReleaseData(String params) {
        return ApiService.createApi(HttpServerApi.class)
                .getReleaseData(params)
                .compose(APiUtil.handleResult())
                .compose(APiUtil.rxSchedulerHelper());
    }
}
