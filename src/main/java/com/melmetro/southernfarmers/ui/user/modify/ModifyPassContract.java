/*
 * Declares the pieces of the password change: a model that posts a prepared parameter string, a
 * view that is told of success or an error, and the abstract presenter that ModifyPassActivity
 * calls with both passwords.
 */
package com.melmetro.southernfarmers.ui.user.modify;

import com.melmetro.lib.base.BaseModel;
import com.melmetro.lib.base.BasePresenter;
import com.melmetro.lib.base.BaseView;

import rx.Observable;

/**
 * 修改密码
 */
public interface ModifyPassContract {

    interface ModifyPassModel extends BaseModel {
        Observable modifyPassword(String params);
    }

    interface ModifyPassView extends BaseView {
        void success();

        void modifyError(Throwable e);
    }

    abstract class ModifyPassPresenter extends BasePresenter<ModifyPassModel, ModifyPassView> {
        /**
         * Takes the passwords as typed; the presenter sends their MD5.
         */
        public abstract void modifyPassword(String oldPass, String newPass);
    }
}
