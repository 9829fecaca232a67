/*
 * Defines the three roles for the collected quick-question list: the view receives a page of
 * questions, the model fetches a QuestionResult for an id string, and the presenter is asked for a
 * collect type, page and page size.
 */
package com.melmetro.southernfarmers.ui.me.collect.fragment.ask;

import com.melmetro.lib.base.BaseModel;
import com.melmetro.lib.base.BasePresenter;
import com.melmetro.lib.base.BaseView;
import com.melmetro.southernfarmers.ui.ask.Question;
import com.melmetro.southernfarmers.ui.ask.QuestionResult;

import java.util.List;

import rx.Observable;

public interface AskContract {

    interface AskView extends BaseView {
        void success(List<Question> mBeans);
    }

    interface AskModel extends BaseModel {
        Observable<QuestionResult> getList(String ids);
    }

    public abstract class AskPresenter extends BasePresenter<AskModel, AskView> {
        public abstract void getList(int utilType, int type, int count);
    }
}
