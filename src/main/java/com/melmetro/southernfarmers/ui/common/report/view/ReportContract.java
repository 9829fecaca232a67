/*
 * The report presenter takes a content type, content id and reason id, the model posts the built
 * parameter string, and the view hears back through reportSuccess or reportError.
 */
package com.melmetro.southernfarmers.ui.common.report.view;

import com.melmetro.lib.base.BaseModel;
import com.melmetro.lib.base.BasePresenter;
import com.melmetro.lib.base.BaseView;

import rx.Observable;

public interface ReportContract {
    interface ReportView extends BaseView {
        void reportSuccess();

        void reportError(Throwable e);
    }

    interface ReportModel extends BaseModel{
        Observable report(String params);
    }

     abstract class ReportPresenter extends BasePresenter<ReportModel, ReportView>{
        public abstract void report(int type, String contentId, String reportId);
    }
}
