/*
 * Declares the roles for the live search list. Unlike the expert and news contracts, the presenter
 * takes no search type, and the model yields a List of Live directly rather than a result wrapper.
 */
package com.melmetro.southernfarmers.ui.index.search.fragment.live;

import com.melmetro.lib.base.BaseModel;
import com.melmetro.lib.base.BasePresenter;
import com.melmetro.lib.base.BaseView;
import com.melmetro.southernfarmers.ui.index.icon.live.Live;

import java.util.List;

import rx.Observable;

public interface LiveContract {
    interface LiveModel extends BaseModel {
        Observable<List<Live>> getList(String content);
    }

    interface LiveView extends BaseView {
        void success(List<Live> all);
    }


    abstract class LivePresenter extends BasePresenter<LiveModel, LiveView> {
        public abstract void getList(int page, int size, String content);
    }
}
