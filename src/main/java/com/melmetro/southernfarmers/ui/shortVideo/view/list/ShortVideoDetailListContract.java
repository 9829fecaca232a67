/*
 * Groups the three roles of the short-video list screen. A model sends prepared JSON parameter
 * strings to the server and returns Observables. A view receives results or errors. A presenter
 * turns video ids and paging values into those strings. Each presenter call maps to one model call
 * and one view success method, and failures go to error.
 */
package com.melmetro.southernfarmers.ui.shortVideo.view.list;

import com.elronix.library.video.bean.ElroNixListBean;
import com.melmetro.lib.base.BaseModel;
import com.melmetro.lib.base.BasePresenter;
import com.melmetro.lib.base.BaseView;

import java.util.List;

import rx.Observable;

public interface ShortVideoDetailListContract {

    interface ShortVideoDetailListModel extends BaseModel {
        /**
         * Like and cancel-like emit an Integer, which the view gets through likeSuccess and
         * cancelLikeSuccess. The collect calls are untyped, and their success methods take no
         * value.
         */
        Observable<Integer> setLike(String params);
        Observable<Integer> cancelLike(String params);
        Observable collectVideo(String params);
        Observable cancelCollectVideo(String params);
        Observable<ElroNixListBean.VideoDataBean.VideoListBean> getShortVideoDetail(String params);
        Observable<List<ElroNixListBean.VideoDataBean.VideoListBean>> getSearchList(String params);
        Observable<List<ElroNixListBean.VideoDataBean.VideoListBean>> getCollectList(String params);
        Observable<List<ElroNixListBean.VideoDataBean.VideoListBean>> getReleaseList(String params);
    }

    interface ShortVideoDetailListView extends BaseView {
        /**
         * Shared failure callback for every request the presenter makes.
         */
        void error(Throwable e);

        void likeSuccess(int data);
        void cancelLikeSuccess(int data);
        void collectVideoSuccess();
        void cancelCollectSuccess();
        void getShortVideoDetailSuccess(ElroNixListBean.VideoDataBean.VideoListBean videoListBean);
        void getSearchListSuccess(List<ElroNixListBean.VideoDataBean.VideoListBean> list);
        void getCollectListSuccess(List<ElroNixListBean.VideoDataBean.VideoListBean> list);
        void getReleaseListSuccess(List<ElroNixListBean.VideoDataBean.VideoListBean> list);
    }

    abstract class ShortVideoDetailListPresenter extends BasePresenter<ShortVideoDetailListModel, ShortVideoDetailListView> {
        public abstract void setLike(String videoId);
        public abstract void cancelLike(String videoId);
        public abstract void collectVideo(String videoId);
        public abstract void cancelCollectVideo(String videoId);
        public abstract void getShortVideoDetail(String videoId);
        /**
         * index and length page the list; only the search variant adds a keyword.
         */
        public abstract void getSearchList(int index, int length, String keyword);
        public abstract void getCollectList(int index, int length);
        public abstract void getReleaseList(int index, int length);
    }
}
