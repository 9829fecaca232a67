/*
 * Declares the MVP contract for the my-questions screen. The view receives question lists, list
 * errors and delete outcomes. The model returns Rx Observables for fetching by type and deleting
 * by id. The presenter, tied to both through BasePresenter, exposes paged loading and deletion.
 */
package com.melmetro.southernfarmers.ui.me.ask;

import com.melmetro.lib.base.BaseModel;
import com.melmetro.lib.base.BasePresenter;
import com.melmetro.lib.base.BaseView;
import com.melmetro.southernfarmers.ui.ask.Question;
import com.melmetro.southernfarmers.ui.ask.QuestionResult;

import java.util.List;

import rx.Observable;

/**
 * Description: 我的提问
 */

public interface AskContract {


    interface AskView extends BaseView {
        void success(List<Question> data);

        void getListError(Throwable e);

        void deleteError(Throwable t);

        void deleteSuccess();

    }

    interface AskModel extends BaseModel {

        Observable<QuestionResult> getList(String type);

        Observable deleteQuestion(String questionId);

    }

    public abstract class AskPresenter extends BasePresenter<AskModel, AskView> {

        public abstract void getList(int expertId, int page, int pageSize);

        public abstract void delete(String records);

    }
}
