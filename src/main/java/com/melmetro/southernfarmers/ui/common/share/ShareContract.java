/*
 * Declares the pieces for reporting a finished share: the presenter takes an int type and a target
 * id, the model sends a request string and emits a ScoreResult, and the view receives that result
 * or the error.
 */
package com.melmetro.southernfarmers.ui.common.share;

import com.melmetro.lib.base.BaseModel;
import com.melmetro.lib.base.BasePresenter;
import com.melmetro.lib.base.BaseView;
import com.melmetro.southernfarmers.ui.common.score.ScoreResult;

import rx.Observable;

public interface ShareContract {


    interface ShareView extends BaseView {
        void shareSuccess(ScoreResult result);

        void shareError(Throwable e);

    }

    interface ShareModel extends BaseModel {
        public Observable<ScoreResult> shareSuccess(String requestParams);
    }

    abstract class SharePresenter extends BasePresenter<ShareModel, ShareView> {
        public abstract void shareSuccess(int type, String targetId);
    }
}
