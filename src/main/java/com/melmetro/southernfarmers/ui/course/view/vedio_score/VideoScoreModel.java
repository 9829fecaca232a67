/*
 * Builds the request for the video model: the given string goes to the API's getVideoDetail call,
 * then handleResult and rxSchedulerHelper are composed on, and nothing runs until a caller
 * subscribes.
 */
package com.melmetro.southernfarmers.ui.course.view.vedio_score;

import com.melmetro.lib.net.APiUtil;
import com.melmetro.lib.net.ApiService;
import com.melmetro.southernfarmers.api.HttpServerApi;
import com.melmetro.southernfarmers.ui.common.score.ScoreResult;

import rx.Observable;

public class VideoScoreModel implements VideoScoreContract.VideoScoreModel {
    @Override
    public Observable<ScoreResult> VideoScoreSuccess(String videoId) {
        return ApiService.createApi(HttpServerApi.class).getVideoDetail(videoId)
                .compose(APiUtil.handleResult())
                .compose(APiUtil.rxSchedulerHelper());
    }


}
