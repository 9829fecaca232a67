/*
 * Defines the rating screen's roles. The presenter has one call per rating kind, the model turns a
 * prebuilt parameter string into an Observable, and the view gets a success and an error callback
 * for each kind.
 */
package com.melmetro.southernfarmers.ui.comment.view.rate;

import com.melmetro.lib.base.BaseModel;
import com.melmetro.lib.base.BasePresenter;
import com.melmetro.lib.base.BaseView;

import rx.Observable;

public interface RateContract {

    interface RateView extends BaseView {
        void setSuccess();
        void setError(Throwable throwable);
        void solveSuccess();
        void solveError(Throwable throwable);
    }

    interface RateModel extends BaseModel {
        Observable setBestComment(String params);
        Observable solveProblem(String params);
    }

    abstract class RatePresenter extends BasePresenter<RateModel, RateView>{
        public abstract void setBestComment(String commentId, String questionId, int score);
        public abstract void solveProblem(String questionId, int score);
    }
}
