/*
 * Ties together the presenter, model and view of the short video list screen. The presenter takes
 * a page number, a page size and the search text. The model returns Observables for the video list
 * and for liking or unliking. The view receives the list, an updated like count or an error.
 */
package com.melmetro.southernfarmers.ui.shortVideo;

import com.elronix.library.video.bean.ElroNixListBean;
import com.melmetro.lib.base.BaseModel;
import com.melmetro.lib.base.BasePresenter;
import com.melmetro.lib.base.BaseView;

import java.util.List;

import rx.Observable;

public interface ShortVideoContract {
    /**
     * Generic over the model and view interfaces below, so BasePresenter is typed with both.
     */
    abstract class ShortVideoPresenter extends BasePresenter<ShortVideoModel, ShortVideoView> {
        /**
         * 短视频列表
         */
        public abstract void getShortVideoSearchList(int number, int size, String quest);


        /**
         * 点赞
         */
        public abstract void setLike(String questId);


        /**
         * 取消点赞
         */
        public abstract void cancelLike(String questId);


    }

    interface ShortVideoModel extends BaseModel {
        Observable<List<ElroNixListBean.VideoDataBean.VideoListBean>> getShortVideoSearchList(String quest);


        Observable<Integer> setLike(String questId);

        Observable<Integer> cancelLike(String questId);

    }

    interface ShortVideoView extends BaseView {
        void success(List<ElroNixListBean.VideoDataBean.VideoListBean> videoListBeans);


        void likeSuccess(int upvoteNum);

        void cancelLikeSuccess(int upvoteNum);


        void error(Throwable e);
    }

}
