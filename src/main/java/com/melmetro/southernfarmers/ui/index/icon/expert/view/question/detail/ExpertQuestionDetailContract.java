/*
 * Declares the contract for the expert question detail screen: the model returns the question as
 * an Observable, the presenter's getQuestionDetail starts the load, and the view gets the result
 * through questionDetailSuccess.
 */
package com.melmetro.southernfarmers.ui.index.icon.expert.view.question.detail;

import com.melmetro.lib.base.BaseModel;
import com.melmetro.lib.base.BasePresenter;
import com.melmetro.lib.base.BaseView;
import com.melmetro.southernfarmers.ui.ask.Question;

import rx.Observable;

public interface ExpertQuestionDetailContract {

    interface ExpertQuestionDetailModel extends BaseModel {
        Observable<Question> getQuestionDetail(String questionId);
    }

    interface ExpertQuestionDetailView extends BaseView {
        void questionDetailSuccess(Question question);
    }

    abstract class ExpertQuestionDetailPresenter extends BasePresenter<ExpertQuestionDetailModel, ExpertQuestionDetailView> {
        public abstract void getQuestionDetail(String questionId);
    }
}
