/*
 * Declares the three roles of the label screen. The model returns observables for loading labels
 * and for saving the chosen ids. The view receives a success callback and an error callback for
 * each request. The presenter has one method per request.
 */
package com.melmetro.southernfarmers.ui.index.label.view;

import com.melmetro.lib.base.BaseModel;
import com.melmetro.lib.base.BasePresenter;
import com.melmetro.lib.base.BaseView;
import com.melmetro.southernfarmers.ui.common.type.Type;
import com.melmetro.southernfarmers.ui.index.label.Label;
import com.melmetro.southernfarmers.ui.index.label.LabelResult;

import java.util.List;

import rx.Observable;

public interface LabelContract {
    interface LabelModel extends BaseModel {
        Observable<LabelResult> getLabels(String params);

        /**
         * Untyped; callers only react to success or error, never to the emitted value.
         */
        Observable setMyLabel(String label);
    }

    interface LabelView extends BaseView {

        void getLabelSuccess(List<Type> typeList, List<Label> labelList);

        void getLabelError();

        void setLabelSuccess();

        void setLabelError(Throwable e);
    }

    abstract class LabelPresenter extends BasePresenter<LabelModel, LabelView> {
        public abstract void getLabels();

        public abstract void setMyLabel(String label);
    }
}
