/*
 * Declares the sign-in contract: a presenter whose sign takes a sign-type code, a model that
 * returns an Observable of SignResult for a user id, and a view told of success or error.
 */
package com.melmetro.southernfarmers.ui.me.sign;

import com.melmetro.lib.base.BaseModel;
import com.melmetro.lib.base.BasePresenter;
import com.melmetro.lib.base.BaseView;

import rx.Observable;

public interface SignContract {

    abstract class SignPresenter extends BasePresenter<SignModel, SignView> {

        public abstract void sign(int signType);
    }

    interface SignModel extends BaseModel {

        Observable<SignResult> sign(String userId);

    }

    interface SignView extends BaseView {

        void signSuccess(SignResult signResult);

        void signError(Throwable e);

    }
}
