/*
 * Declares the view, model and presenter roles for scoring a video: the presenter's VideoScore
 * drives the model's request, and the model's raw Observable feeds the view's success or error
 * callback with a ScoreResult.
 */
package com.melmetro.southernfarmers.ui.course.view.vedio_score;

import com.melmetro.lib.base.BaseModel;
import com.melmetro.lib.base.BasePresenter;
import com.melmetro.lib.base.BaseView;
import com.melmetro.southernfarmers.ui.common.score.ScoreResult;

import rx.Observable;

public interface VideoScoreContract {

    interface VideoScoreView extends BaseView {
        void VideoScoreSuccess(ScoreResult scoreResult);

        void VideoScoreError(Throwable e);

    }

    interface VideoScoreModel extends BaseModel {
        Observable VideoScoreSuccess(String params);

    }

    abstract class VideoScorePresenter extends BasePresenter<VideoScoreModel, VideoScoreView> {
        public abstract void VideoScore(String videoId, String params);

    }



}
