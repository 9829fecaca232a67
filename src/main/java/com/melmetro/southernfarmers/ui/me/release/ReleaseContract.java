/*
 * Defines the contract for loading the user's released videos. The presenter takes a page index
 * and count, the model takes the serialized request string, and the view receives the video list.
 */
package com.melmetro.southernfarmers.ui.me.release;

import com.elronix.library.video.bean.ElroNixListBean;
import com.melmetro.lib.base.BaseModel;
import com.melmetro.lib.base.BasePresenter;
import com.melmetro.lib.base.BaseView;

import java.util.List;

import rx.Observable;

public interface ReleaseContract {
    interface ReleaseView extends BaseView {
        void successRelease(List<ElroNixListBean.VideoDataBean.VideoListBean> list);
    }

    interface ReleaseModel extends BaseModel {
        Observable<List<ElroNixListBean.VideoDataBean.VideoListBean>> getReleaseData(String params);
    }

    abstract class ReleasePresenter extends BasePresenter<ReleaseModel, ReleaseView> {
        public abstract void getReleaseData(int page, int count);

    }
}
