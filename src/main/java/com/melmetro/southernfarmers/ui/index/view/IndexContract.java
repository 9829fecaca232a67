/*
 * Defines the three roles for the index screen. The model returns Observables for the page info
 * and the icon list, given a params string. The presenter offers getInfo by label id and getIcon.
 * The view receives each result or error through its own callback.
 */
package com.melmetro.southernfarmers.ui.index.view;

import com.melmetro.lib.base.BaseModel;
import com.melmetro.lib.base.BasePresenter;
import com.melmetro.lib.base.BaseView;
import com.melmetro.southernfarmers.ui.index.IndexResult;
import com.melmetro.southernfarmers.ui.index.chnnel.Icon;
import com.melmetro.southernfarmers.ui.index.chnnel.IconResult;

import java.util.List;

import rx.Observable;

public interface IndexContract {

    interface IndexView extends BaseView {
        void success(IndexResult result);

        void error(Throwable e);

        void iconSuccess(List<Icon> icons);

        void iconError(Throwable e);
    }

    abstract class IndexPresenter extends BasePresenter<IndexModel, IndexView> {
        public abstract void getInfo(String labelId);

        public abstract void getIcon();
    }

    interface IndexModel extends BaseModel {

        Observable<IndexResult> getInfo(String params);

        Observable<IconResult> getIcon(String params);

    }
}
