/*
 * Implements the list screen's model by passing each prepared parameter string to one
 * HttpServerApi endpoint. Every method gets the API through ApiService.createApi and calls the
 * endpoint. It then composes APiUtil.handleResult() followed by APiUtil.rxSchedulerHelper() and
 * returns the Observable, leaving subscription to the presenter.
 */
package com.melmetro.southernfarmers.ui.shortVideo.view.list;

import com.elronix.library.video.bean.ElroNixListBean;
import com.melmetro.lib.net.APiUtil;
import com.melmetro.lib.net.ApiService;
import com.melmetro.southernfarmers.api.HttpServerApi;

import java.util.List;

import rx.Observable;

public class ShortVideoDetailListModel implements ShortVideoDetailListContract.ShortVideoDetailListModel {

    /**
     * The raw Observable return type satisfies the contract's Observable<Integer>; the element
     * type comes from whatever the setLike endpoint emits.
     */
    @Override
    public Observable setLike(String params) {
        // handleResult is applied before rxSchedulerHelper, and every endpoint call in this class
        // follows that same order.
        return ApiService.createApi(HttpServerApi.class)
                .setLike(params)
                .compose(APiUtil.handleResult())
                .compose(APiUtil.rxSchedulerHelper());
    }

    @Override
    public Observable cancelLike(String params) {
        return ApiService.createApi(HttpServerApi.class)
                .cancelLike(params)
                .compose(APiUtil.handleResult())
                .compose(APiUtil.rxSchedulerHelper());
    }

    @Override
    public Observable collectVideo(String params) {
        return ApiService.createApi(HttpServerApi.class)
                .collectVideo(params)
                .compose(APiUtil.handleResult())
                .compose(APiUtil.rxSchedulerHelper());
    }

    @Override
    public Observable cancelCollectVideo(String params) {
        return ApiService.createApi(HttpServerApi.class)
                .cancelCollectVideo(params)
                .compose(APiUtil.handleResult())
                .compose(APiUtil.rxSchedulerHelper());
    }

    @Override
    public Observable<ElroNixListBean.VideoDataBean.VideoListBean> getShortVideoDetail(String params) {
        return ApiService.createApi(HttpServerApi.class)
                .getShortVideoDetail(params)
                .compose(APiUtil.handleResult())
                .compose(APiUtil.rxSchedulerHelper());
    }

    @Override
    public Observable<List<ElroNixListBean.VideoDataBean.VideoListBean>> getSearchList(String params) {
        // Search uses the getShortVideoList endpoint rather than one named for search; the keyword
        // travels inside params.
        return ApiService.createApi(HttpServerApi.class)
                .getShortVideoList(params)
                .compose(APiUtil.handleResult())
                .compose(APiUtil.rxSchedulerHelper());
    }

    @Override
    public Observable<List<ElroNixListBean.VideoDataBean.VideoListBean>> getCollectList(String params) {
        // Collected videos come from the getCollectShortVideoList endpoint.
        return ApiService.createApi(HttpServerApi.class)
                .getCollectShortVideoList(params)
                .compose(APiUtil.handleResult())
                .compose(APiUtil.rxSchedulerHelper());
    }

    @Override
    public Observable<List<ElroNixListBean.VideoDataBean.VideoListBean>> getReleaseList(String params) {
        // Released videos come from the getReleaseData endpoint.
        return ApiService.createApi(HttpServerApi.class)
                .getReleaseData(params)
                .compose(APiUtil.handleResult())
                .compose(APiUtil.rxSchedulerHelper());
    }
}
