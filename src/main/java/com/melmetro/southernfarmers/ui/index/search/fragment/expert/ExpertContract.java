/*
 * Declares the three roles for the expert search list. The presenter is asked for a typed, paged
 * query, the model fetches an ExpertSearchResult for a search string, and the view receives the
 * resulting Expert list.
 */
package com.melmetro.southernfarmers.ui.index.search.fragment.expert;

import com.melmetro.lib.base.BaseModel;
import com.melmetro.lib.base.BasePresenter;
import com.melmetro.lib.base.BaseView;
import com.melmetro.southernfarmers.ui.index.icon.expert.Expert;

import java.util.List;

import rx.Observable;

public interface ExpertContract {
    interface ExpertModel extends BaseModel {
        Observable<ExpertSearchResult> getList(String content);
    }

    interface ExpertView extends BaseView {
        void success(List<Expert> list);
    }


    abstract class ExpertPresenter extends BasePresenter<ExpertModel, ExpertView> {
        public abstract void getList(int type, int page, int size, String content);

    }
}
