/*
 * MVP contract for loading a single question: the model returns an Observable of it by id, the
 * presenter drives the request and the view receives the result through questionDetailSuccess.
 */
package com.melmetro.southernfarmers.ui.ask.view.detail;

import com.melmetro.lib.base.BaseModel;
import com.melmetro.lib.base.BasePresenter;
import com.melmetro.lib.base.BaseView;
import com.melmetro.southernfarmers.ui.ask.Question;

import rx.Observable;

public interface AskDetailContract {

    interface AskDetailModel extends BaseModel {
        Observable<Question> getQuestionDetail(String id);
    }

    interface AskDetailView extends BaseView {
        void questionDetailSuccess(Question question);
    }

    abstract class AskDetailPresenter extends BasePresenter<AskDetailModel, AskDetailView> {
        abstract public void getQuestionDetail(String id);
    }
}
