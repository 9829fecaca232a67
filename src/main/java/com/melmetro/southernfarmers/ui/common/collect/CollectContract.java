/*
 * Declares the model, view and presenter roles for collecting an item. The presenter takes a type
 * code, an item id and a collect flag. The model sends a parameter string and returns an
 * Observable. The view hears of success or gets the error.
 */
package com.melmetro.southernfarmers.ui.common.collect;

import com.melmetro.lib.base.BaseModel;
import com.melmetro.lib.base.BasePresenter;
import com.melmetro.lib.base.BaseView;

import rx.Observable;

public interface CollectContract {
    interface CollectModel extends BaseModel {
        Observable collect(String params);
    }

    interface CollectView extends BaseView {
        void collectSuccess();


        void collectError(Throwable errorMsg);
    }

    abstract class CollectPresenter extends BasePresenter<CollectModel, CollectView> {

        public abstract void collect(int type, String collectId, boolean isCollection);

    }
}
