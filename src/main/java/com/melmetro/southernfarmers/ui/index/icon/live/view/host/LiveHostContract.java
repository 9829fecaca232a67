/*
 * Declares the three roles behind the host's live list: the model fetches lives from a request
 * string, the view receives the resulting list, and the presenter builds the request from user id,
 * start index and length.
 */
package com.melmetro.southernfarmers.ui.index.icon.live.view.host;

import com.melmetro.lib.base.BaseModel;
import com.melmetro.lib.base.BasePresenter;
import com.melmetro.lib.base.BaseView;
import com.melmetro.southernfarmers.ui.index.icon.live.Live;

import java.util.List;

import rx.Observable;

public interface LiveHostContract {
    interface LiveHostModel extends BaseModel {
        Observable<List<Live>> getLives(String json);
    }

    interface LiveHostView extends BaseView {
        void success(List<Live> result);
    }

    abstract class LiveHostPresenter extends BasePresenter<LiveHostModel, LiveHostView> {
        public abstract void getLives(String userId, int index, int length);
    }
}
