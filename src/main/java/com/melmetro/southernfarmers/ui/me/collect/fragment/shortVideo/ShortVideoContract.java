/*
 * Declares the roles for the collected short videos list, which also handles liking. The presenter
 * loads pages and sends like or unlike requests, and the model maps each of these to an
 * Observable. The view gets the list, the resulting like count, or the failure through error.
 */
package com.melmetro.southernfarmers.ui.me.collect.fragment.shortVideo;

import com.elronix.library.video.bean.ElroNixListBean;
import com.melmetro.lib.base.BaseModel;
import com.melmetro.lib.base.BasePresenter;
import com.melmetro.lib.base.BaseView;

import java.util.List;

import rx.Observable;

public interface ShortVideoContract {

    interface ShortVideoView extends BaseView {
        void success(List<ElroNixListBean.VideoDataBean.VideoListBean> list);

        void error(Throwable err);

        /**
         * The Integer is written onto the tapped item as its new like count.
         */
        void likeSuccess(Integer integer);

        void cancelLikeSuccess(Integer integer);
    }

    interface ShortVideoModel extends BaseModel {
        Observable<List<ElroNixListBean.VideoDataBean.VideoListBean>> getData(String token);

        Observable<Integer> setLike(String token);

        Observable<Integer> cancelLike(String token);
    }

    abstract class ShortVideoPresenter extends BasePresenter<ShortVideoModel, ShortVideoView> {

        public abstract void getData(int index, int length);

        public abstract void setLike(String token);

        public abstract void cancelLike(String token);
    }

}
