/*
 * MVP contract for the work log list. The presenter fetches by workTime, the model sends a JSON
 * string and returns a LogResult Observable, and the view receives the logs in success.
 */
package com.melmetro.southernfarmers.ui.me.tool.log.view;

import com.melmetro.lib.base.BaseModel;
import com.melmetro.lib.base.BasePresenter;
import com.melmetro.lib.base.BaseView;
import com.melmetro.southernfarmers.ui.me.tool.log.Log;
import com.melmetro.southernfarmers.ui.me.tool.log.LogResult;

import java.util.List;

import rx.Observable;

public interface LogContract {

    interface LogView extends BaseView {
        void success(List<Log> list);
    }

    abstract class LogPresenter extends BasePresenter<LogModel, LogView> {
        public abstract void getList(long workTime);
    }

    interface LogModel extends BaseModel {
        Observable<LogResult> getList(String json);
    }
}
