/*
 * Declares the roles of the tally list screen. The model fetches with a serialized query and
 * returns a TallyResult, the presenter offers a fetch from a start time or over a start and end
 * range, and the view receives the entry list on success.
 */
package com.melmetro.southernfarmers.ui.me.tool.tally.view;

import com.melmetro.lib.base.BaseModel;
import com.melmetro.lib.base.BasePresenter;
import com.melmetro.lib.base.BaseView;
import com.melmetro.southernfarmers.ui.me.tool.tally.Tally;
import com.melmetro.southernfarmers.ui.me.tool.tally.TallyResult;

import java.util.List;

import rx.Observable;

public interface TallyContract {
    interface TallyView extends BaseView {
        void success(List<Tally> result);
    }

    interface TallyModel extends BaseModel {
        Observable<TallyResult> getList(String params);
    }

    abstract class TallyPresenter extends BasePresenter<TallyModel, TallyView> {
        public abstract void getList(long time);
        /**
         * Sends both bounds, while the single-argument form sends only startTime.
         */
        public abstract void getList(long startTime, long endTime);
    }
}
