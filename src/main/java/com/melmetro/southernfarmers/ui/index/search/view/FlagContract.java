/*
 * Declares the view, model and presenter contract for loading the hot search tags. The model turns
 * a request-parameter string into an `Observable` of `FlagResult`. The presenter's `getFlag` takes
 * no arguments, so it builds its own parameters. The view receives the tags as one string.
 */
package com.melmetro.southernfarmers.ui.index.search.view;

import com.melmetro.lib.base.BaseModel;
import com.melmetro.lib.base.BasePresenter;
import com.melmetro.lib.base.BaseView;
import com.melmetro.southernfarmers.ui.index.search.FlagResult;

import rx.Observable;

public interface FlagContract {
    interface FlagView extends BaseView {
        /**
         * 获取标签成功
         */
        void getFlagSuccess(String flag);
    }

    interface FlagModel extends BaseModel {
        /**
         * 获取标签
         */
        Observable<FlagResult>getFlag(String params);
    }

    abstract class FlagPresenter extends BasePresenter<FlagModel, FlagView> {

        public abstract void getFlag();
    }
}
