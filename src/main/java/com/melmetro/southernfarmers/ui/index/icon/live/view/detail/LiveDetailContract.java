/*
 * Declares the view, model and presenter roles for the live detail screen. The presenter takes a
 * live id, the model runs one request per action from a prepared request string, and the view
 * receives one callback per outcome.
 */
package com.melmetro.southernfarmers.ui.index.icon.live.view.detail;

import com.melmetro.lib.base.BaseModel;
import com.melmetro.lib.base.BasePresenter;
import com.melmetro.lib.base.BaseView;
import com.melmetro.southernfarmers.ui.index.icon.live.LiveDetailResult;

import rx.Observable;

public interface LiveDetailContract {

    interface LiveDetailView extends BaseView {

        /**
         * Used only for a failed detail load. The error callback covers failures of the collect
         * and upvote actions.
         */
        void detailError(Throwable e);

        void error(Throwable e);

        void success(LiveDetailResult result);

        void collectSuccess();

        void cancelCollectSuccess();

        /**
         * isUpvote tells whether the count follows an upvote or a cancel. upvoteNum is the count
         * that the request returned.
         */
        void onUpvoteSuccess(boolean isUpvote, int upvoteNum);
    }

    interface LiveDetailModel extends BaseModel {

        Observable<LiveDetailResult> getLiveDetail(String requestParam);

        Observable collectLive(String requestParam);

        Observable cancelCollectLive(String requestParam);

        Observable<Integer> upvoteLive(String requestParam);

        Observable<Integer> cancelUpvoteLive(String requestParam);
    }

    abstract class LiveDetailPresenter extends BasePresenter<LiveDetailModel, LiveDetailView> {

        public abstract void getLiveDetail(String liveId);

        public abstract void collectLive(String liveId);

        public abstract void cancelCollectLive(String liveId);

        public abstract void upvoteLive(String liveId);

        public abstract void cancelUpvoteLive(String liveId);
    }

}
