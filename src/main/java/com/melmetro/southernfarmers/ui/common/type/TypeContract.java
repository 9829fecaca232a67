/*
 * Defines the flow for fetching category lists: the presenter takes an int type, the model returns
 * a TypeResult for a request string, and the view receives a list of Type or the error.
 */
package com.melmetro.southernfarmers.ui.common.type;

import com.melmetro.lib.base.BaseModel;
import com.melmetro.lib.base.BasePresenter;
import com.melmetro.lib.base.BaseView;

import java.util.List;

import rx.Observable;

public interface TypeContract {

    interface TypeView extends BaseView {
        void getTypeSuccess(List<Type> videoInfos);

        void getTypeError(Throwable e);

    }

    interface TypeModel extends BaseModel {
        public Observable<TypeResult> getTypes(String requestParams);
    }

    abstract class TypePresenter extends BasePresenter<TypeModel, TypeView> {
        public abstract void getTypes(int type);
    }
}
