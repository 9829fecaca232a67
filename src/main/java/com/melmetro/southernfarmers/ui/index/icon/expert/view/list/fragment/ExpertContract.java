package com.melmetro.southernfarmers.ui.index.icon.expert.view.list.fragment;

import com.melmetro.lib.base.BaseModel;
import com.melmetro.lib.base.BasePresenter;
import com.melmetro.lib.base.BaseView;
import com.melmetro.southernfarmers.ui.index.icon.expert.Expert;
import com.melmetro.southernfarmers.ui.index.icon.expert.ExpertResult;

import java.util.List;

import rx.Observable;

/**
 * MVP contract for one expert list tab.
 */
public interface ExpertContract {
    interface ExpertModel extends BaseModel {
        /**
         * The argument is the whole request body, which holds the type and level ids and the page.
         */
        Observable<ExpertResult> getList(String typeId);
    }

    interface ExpertView extends BaseView {
        void success(List<Expert> list);
    }

    abstract class ExpertPresenter extends BasePresenter<ExpertModel, ExpertView> {
        /**
         * ExpertFragment calls this with its type and level ids and the page state from mBean.
         */
        public abstract void getList(String typeId, String levelId, int page, int count);
    }
}
