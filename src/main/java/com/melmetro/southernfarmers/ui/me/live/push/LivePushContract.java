/*
 * Declares the live-push screen contract. The presenter loads a live session's details and starts
 * or ends it by ID. The model returns one Observable per server call, and the view gets a separate
 * callback for each result. Detail failures go to detailError, while start and end failures share
 * error.
 */
package com.melmetro.southernfarmers.ui.me.live.push;

import com.melmetro.lib.base.BaseModel;
import com.melmetro.lib.base.BasePresenter;
import com.melmetro.lib.base.BaseView;
import com.melmetro.southernfarmers.ui.index.icon.live.LiveDetailResult;

import rx.Observable;

/**
 * 直播
 */

public interface LivePushContract {

    interface LivePushView extends BaseView {
        /**
         * 获取直播详情
         */
        void success(LiveDetailResult result);
        /**
         * Kept apart from error so that the view can react differently when the initial load
         * fails.
         */
        void detailError(Throwable throwable);

        /**
         * 开始直播
         */
        void startLiveSuccess();

        /**
         * 结束直播
         */
        void endLiveSuccess();

        /**
         * Used for both startLive and endLive failures, so the callback alone does not tell which
         * action failed.
         */
        void error(Throwable throwable);
    }

    abstract class LivePushPresenter extends BasePresenter<LivePushModel, LivePushView> {
        public abstract void getLiveDetail(String liveId);
        public abstract void startLive(String liveId);
        public abstract void endLive(String liveId);
    }

    interface LivePushModel extends BaseModel {
        Observable<LiveDetailResult> getLiveDetail(String json);
        /**
         * These two return raw Observables; the presenter uses their emissions only as a success
         * signal and ignores the payload.
         */
        Observable startLive(String json);
        Observable endLive(String json);
    }

}
