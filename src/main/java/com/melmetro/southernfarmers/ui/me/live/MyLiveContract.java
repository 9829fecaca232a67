/*
 * Declares the my-live list contract. The presenter is asked for one page by number and size, the
 * model takes a prepared JSON request string, and the view receives the resulting list through
 * success.
 */
package com.melmetro.southernfarmers.ui.me.live;

import com.melmetro.lib.base.BaseModel;
import com.melmetro.lib.base.BasePresenter;
import com.melmetro.lib.base.BaseView;
import com.melmetro.southernfarmers.ui.index.icon.live.Live;

import java.util.List;

import rx.Observable;

/**
 * 我的直播
 */

public interface MyLiveContract {
    interface MyLiveView extends BaseView {
        void success(List<Live> list);
    }

    abstract class MyLivePresenter extends BasePresenter<MyLiveModel, MyLiveView> {
        public abstract void getMyLives(int page, int count);
    }

    interface MyLiveModel extends BaseModel {
        Observable<List<Live>> getMyLives(String json);
    }
}
