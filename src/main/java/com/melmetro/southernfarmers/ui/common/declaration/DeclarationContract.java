/*
 * Declares the roles for loading the declaration text. The presenter's no-argument getDeclaration
 * asks the model with a parameter string. The model's String Observable ends in the view's success
 * or error callback.
 */
package com.melmetro.southernfarmers.ui.common.declaration;

import com.melmetro.lib.base.BaseModel;
import com.melmetro.lib.base.BasePresenter;
import com.melmetro.lib.base.BaseView;

import rx.Observable;

public interface DeclarationContract {
    interface DeclarationModel extends BaseModel{
        Observable<String> getDeclaration(String params);
    }

    interface DeclarationView extends BaseView{
        void getDeclarationSuccess(String result);

        void getDeclarationError(Throwable throwable);
    }

    abstract class DeclarationPresenter extends BasePresenter<DeclarationModel, DeclarationView> {
        public abstract void getDeclaration();
    }
}
