/*
 * Defines the question list's model-view-presenter contract: the model turns a serialized
 * parameter string into an Observable of QuestionResult, the presenter asks for one page by start
 * index and page size, and the view receives the resulting question list.
 */
package com.melmetro.southernfarmers.ui.ask.view;

import com.melmetro.lib.base.BaseModel;
import com.melmetro.lib.base.BasePresenter;
import com.melmetro.lib.base.BaseView;
import com.melmetro.southernfarmers.ui.ask.Question;
import com.melmetro.southernfarmers.ui.ask.QuestionResult;

import java.util.List;

import rx.Observable;

/**
 * 问一问
 */

public interface AskContract {
    interface AskModel extends BaseModel {
        Observable<QuestionResult> getList(String params);
    }

    interface AskView extends BaseView {
        void success(List<Question> list);
    }

    abstract class AskPresenter extends BasePresenter<AskModel, AskView> {
        public abstract void getList(int startIndex, int pageSize);
    }
}
