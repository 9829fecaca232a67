/*
 * Declares the user-info screen contract: the presenter takes a user ID, asks the model for an
 * Observable of User, and reports back to the view through one success callback or one error
 * callback.
 */
package com.melmetro.southernfarmers.ui.me.info.view;

import com.melmetro.lib.base.BaseModel;
import com.melmetro.lib.base.BasePresenter;
import com.melmetro.lib.base.BaseView;
import com.melmetro.southernfarmers.ui.user.User;

import rx.Observable;

public interface InfoContract {
    interface InfoView extends BaseView {
        void getInfoSuccess(User user);

        void getInfoError(Throwable e);
    }

    abstract class InfoPresenter extends BasePresenter<InfoModel, InfoView> {
        public abstract void getInfo(String userId);

    }

    interface InfoModel extends BaseModel {
        Observable<User> getInfo(String userId);
    }
}
