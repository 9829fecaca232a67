/*
 * Ties together the collected live streams screen: the presenter takes a page index and length,
 * the model fetches a List of Live from one request string, and the view receives that list
 * through success.
 */
package com.melmetro.southernfarmers.ui.me.collect.fragment.live;

import com.melmetro.lib.base.BaseModel;
import com.melmetro.lib.base.BasePresenter;
import com.melmetro.lib.base.BaseView;
import com.melmetro.southernfarmers.ui.index.icon.live.Live;

import java.util.List;

import rx.Observable;

/**
 * 我的收藏
 */
public interface LiveContract {

    interface LiveView extends BaseView {
        void success(List<Live> list);
    }

    interface LiveModel extends BaseModel {
        Observable<List<Live>> getData(String params);
    }

    abstract class LivePresenter extends BasePresenter<LiveModel, LiveView> {

        public abstract void getData(int index, int length);
    }

}
