/*
 * MVP contract for submitting a work log. The presenter takes the log fields, and the model sends
 * them as one JSON string and returns an Observable. The view is told of success through
 * publishLogSuccess.
 */
package com.melmetro.southernfarmers.ui.me.tool.log.publish;

import com.melmetro.lib.base.BaseModel;
import com.melmetro.lib.base.BasePresenter;
import com.melmetro.lib.base.BaseView;

import rx.Observable;

public interface ReportLogContract {

    interface ReportLogView extends BaseView {
        void publishLogSuccess();
    }

    abstract class ReportLogPresenter extends BasePresenter<ReportLogModel,ReportLogView> {
        public abstract void reportLog(long workTime,String workType,int contentType,String content,String images);
    }

    interface ReportLogModel extends BaseModel {
        Observable reportLog(String json);
    }
}
