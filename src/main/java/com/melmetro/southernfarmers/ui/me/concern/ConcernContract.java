/*
 * Declares the presenter, model and view roles for the Expert list screen. The presenter takes a
 * page number and size, the model fetches with a single string argument, and the view receives the
 * resulting Expert list.
 */
package com.melmetro.southernfarmers.ui.me.concern;

import com.melmetro.lib.base.BaseModel;
import com.melmetro.lib.base.BasePresenter;
import com.melmetro.lib.base.BaseView;
import com.melmetro.southernfarmers.ui.index.icon.expert.Expert;
import com.melmetro.southernfarmers.ui.index.icon.expert.ExpertResult;

import java.util.List;

import rx.Observable;

public interface ConcernContract {

    abstract class ConcernPresenter extends BasePresenter<ConcernModel,ConcernView> {
        public abstract void getList(int page, int count);
    }

    interface ConcernModel extends BaseModel{
        Observable<ExpertResult> getList(String pages);
    }

    interface ConcernView extends BaseView{
        void success(List<Expert> list);
    }
}
