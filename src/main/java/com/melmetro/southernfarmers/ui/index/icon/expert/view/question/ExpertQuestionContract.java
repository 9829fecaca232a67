/*
 * Ties together the expert question model, view and presenter: the presenter takes an id, a page
 * and a count, the model takes a single string, and the view gets the question list through
 * success.
 */
package com.melmetro.southernfarmers.ui.index.icon.expert.view.question;

import com.melmetro.lib.base.BaseModel;
import com.melmetro.lib.base.BasePresenter;
import com.melmetro.lib.base.BaseView;
import com.melmetro.southernfarmers.ui.ask.Question;
import com.melmetro.southernfarmers.ui.ask.QuestionResult;

import java.util.List;

import rx.Observable;

public interface ExpertQuestionContract {
    interface ExpertQuestionModel extends BaseModel {
        Observable<QuestionResult> getList(String expertId);
    }

    interface ExpertQuestionView extends BaseView {
        void success(List<Question> list);
    }

    abstract class ExpertQuestionPresenter extends BasePresenter<ExpertQuestionModel, ExpertQuestionView> {
        /**
         * ExpertQuestionActivity passes its expert id as NewsId.
         */
        public abstract void getList(String NewsId, int page, int count);
    }
}
