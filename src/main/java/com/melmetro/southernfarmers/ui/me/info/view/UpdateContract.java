/*
 * Declares the profile-update contract. The presenter receives the changed fields as a map, but
 * the model takes an already serialized JSON string, so the presenter has to convert between them.
 * On success the view gets the User the server returns.
 */
package com.melmetro.southernfarmers.ui.me.info.view;

import com.melmetro.lib.base.BaseModel;
import com.melmetro.lib.base.BasePresenter;
import com.melmetro.lib.base.BaseView;
import com.melmetro.southernfarmers.ui.user.User;

import java.util.Map;

import rx.Observable;

/**
 * 修改用户信息
 */

public interface UpdateContract {
    interface UpdateView extends BaseView {
        void updateSuccess(User user);

        void updateError(Throwable e);
    }

    abstract class UpdatePresenter extends BasePresenter<UpdateModel, UpdateView> {
        public abstract void update(Map<String, Object> user);

    }

    interface UpdateModel extends BaseModel {
        Observable<User> update(String json);
    }
}
