/*
 * Defines the contract for the expert category screen: the model returns an ExpertTypeResult
 * Observable for a type key, the presenter's getTypes starts the load, and the view gets either
 * the category list or an error.
 */
package com.melmetro.southernfarmers.ui.index.icon.expert.view.type;

import com.melmetro.lib.base.BaseModel;
import com.melmetro.lib.base.BasePresenter;
import com.melmetro.lib.base.BaseView;

import java.util.List;

import rx.Observable;

public interface ExpertTypeContract {
    interface ExpertTypeModel extends BaseModel {
        Observable<ExpertTypeResult> getExpertTypes(String type);
    }

    interface ExpertTypeView extends BaseView {
        void getTypeSuccess(List<ExpertType> result);

        void getTypeError(Throwable e);
    }

    abstract class ExpertTypePresenter extends BasePresenter<ExpertTypeModel, ExpertTypeView> {
        public abstract void getTypes(int type);
    }
}
