/*
 * Backs the short video presenter with network calls. Each method creates the HttpServerApi
 * client, unwraps the response with APiUtil.handleResult, and applies APiUtil.rxSchedulerHelper
 * before returning the Observable. The search method takes only the search text.
 */
package com.melmetro.southernfarmers.ui.shortVideo;

import com.elronix.library.video.bean.ElroNixListBean;
import com.melmetro.lib.net.APiUtil;
import com.melmetro.lib.net.ApiService;
import com.melmetro.southernfarmers.api.HttpServerApi;

import java.util.List;

import rx.Observable;

public class ShortVideoModel implements ShortVideoContract.ShortVideoModel {
    @Override
    public Observable<List<ElroNixListBean.VideoDataBean.VideoListBean>> getShortVideoSearchList(String quest) {
        return ApiService.createApi(HttpServerApi.class).getShortVideoList(quest)
                .compose(APiUtil.handleResult()).compose(APiUtil.rxSchedulerHelper());
    }

    /**
     * Declared with a raw Observable type, so the Integer element type from the contract is not
     * checked here; cancelLike below is declared the same way.
     */
    @Override
    public Observable setLike(String questId) {
        return ApiService.createApi(HttpServerApi.class)
                .setLike(questId).compose(APiUtil.handleResult())
                .compose(APiUtil.rxSchedulerHelper());
    }

    @Override
    public Observable cancelLike(String questId) {
        return ApiService.createApi(HttpServerApi.class)
                .cancelLike(questId).compose(APiUtil.handleResult())
                .compose(APiUtil.rxSchedulerHelper());
    }
}
