/*
 * Ties the question search together: AskFragment implements AskView and receives results through
 * success, the presenter's getList takes a type code, page, count and search text, and the model
 * fetches by search text alone.
 */
package com.melmetro.southernfarmers.ui.index.search.fragment.ask;

import com.melmetro.lib.base.BaseModel;
import com.melmetro.lib.base.BasePresenter;
import com.melmetro.lib.base.BaseView;
import com.melmetro.southernfarmers.ui.ask.Question;

import java.util.List;

import rx.Observable;

public interface AskContract {

    interface AskModel extends BaseModel{

        Observable<AskSearchResult> getList(String content);
    }

    interface AskView extends BaseView{

        void success(List<Question> list);
    }

    abstract class AskPresenter extends BasePresenter<AskModel,AskView>{

        public abstract void getList(int type,int page,int count,String content);
    }
}
