/*
 * Declares the live-list contract: a model returning an observable list of Live items for one
 * string argument, a view that receives a loaded list, and a presenter that loads by offset and
 * page size.
 */
package com.melmetro.southernfarmers.ui.index.icon.live.view;

import com.melmetro.lib.base.BaseModel;
import com.melmetro.lib.base.BasePresenter;
import com.melmetro.lib.base.BaseView;
import com.melmetro.southernfarmers.ui.index.icon.live.Live;

import java.util.List;

import rx.Observable;

public interface LivesContract {

    interface LivesModel extends BaseModel {
        Observable<List<com.melmetro.southernfarmers.ui.index.icon.live.Live>> getLives(String parent_id);
    }

    abstract class LivesPresenter extends BasePresenter<LivesModel, LivesView> {
        public abstract void getLives(int page, int pageSize);
    }

    interface LivesView extends BaseView {
        void getLivesSuccess(List<com.melmetro.southernfarmers.ui.index.icon.live.Live> datas);
    }
}
