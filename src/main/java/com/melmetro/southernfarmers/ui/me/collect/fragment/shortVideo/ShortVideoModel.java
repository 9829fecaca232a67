/*
 * Wraps the three collected short video requests: each one creates the HttpServerApi service,
 * sends the request string, and passes the response through handleResult and rxSchedulerHelper.
 */
package com.melmetro.southernfarmers.ui.me.collect.fragment.shortVideo;

import com.elronix.library.video.bean.ElroNixListBean;
import com.melmetro.lib.net.APiUtil;
import com.melmetro.lib.net.ApiService;
import com.melmetro.southernfarmers.api.HttpServerApi;

import java.util.List;

import rx.Observable;

public class ShortVideoModel implements ShortVideoContract.ShortVideoModel {
    @Override
    public Observable<List<ElroNixListBean.VideoDataBean.VideoListBean>> getData(String token) {

        return ApiService.createApi(HttpServerApi.class).getCollectShortVideoList(token)
                .compose(APiUtil.handleResult())
                .compose(APiUtil.rxSchedulerHelper());
    }

    @Override
    public Observable setLike(String token) {
        // Emits the Integer like count that the fragment writes onto the liked item.
        return ApiService.createApi(HttpServerApi.class).setLike(token)
                .compose(APiUtil.handleResult())
                .compose(APiUtil.rxSchedulerHelper());
    }

    @Override
    public Observable cancelLike(String token) {
        // Uses the same pipeline as setLike; the fragment applies the emitted count with the like
        // flag set to false.
        return ApiService.createApi(HttpServerApi.class).cancelLike(token)
                .compose(APiUtil.handleResult())
                .compose(APiUtil.rxSchedulerHelper());
    }
}
