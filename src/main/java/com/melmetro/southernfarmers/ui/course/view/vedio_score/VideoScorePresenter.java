/*
 * Submits a score for a video in a course. VideoScore packs videoId and courseId with the shared
 * public parameters and calls the model's VideoScoreSuccess request. It passes the whole
 * ScoreResult or the error to mView.
 */
package com.melmetro.southernfarmers.ui.course.view.vedio_score;

import com.melmetro.lib.common.tool.RequestParamsUtils;
import com.melmetro.lib.net.SimpleSubscriber;
import com.melmetro.southernfarmers.base.PublicParams;
import com.melmetro.southernfarmers.ui.common.score.ScoreResult;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class VideoScorePresenter extends VideoScoreContract.VideoScorePresenter{

    @Override
    public <M> M getmModel() {

        return (M) new VideoScoreModel();
    }

    @Override
    public void VideoScore(String videoId,String courseId) {
        Map<String, Object> paraMap = new HashMap<>();
        paraMap.put("videoId", videoId);
        paraMap.put("courseId", courseId);
        // Stays empty if building fails, and the request is sent anyway.
        String params="";
        try {
            params = RequestParamsUtils.buildRequestParams(new PublicParams(mContext).createParams(), paraMap);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mRxManager.add(mModel.VideoScoreSuccess(params).subscribe(new SimpleSubscriber<ScoreResult>(){
            @Override
            public void onError(Throwable e) {
                // Superclass handling runs before the view callback, here and in onNext.
                super.onError(e);
                mView.VideoScoreError(e);
            }

            @Override
            public void onNext(ScoreResult s) {
                super.onNext(s);
                mView.VideoScoreSuccess(s);
            }
        }));
    }
}
