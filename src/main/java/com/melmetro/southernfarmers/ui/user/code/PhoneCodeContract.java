package com.melmetro.southernfarmers.ui.user.code;

import com.melmetro.lib.base.BaseModel;
import com.melmetro.lib.base.BasePresenter;
import com.melmetro.lib.base.BaseView;
import com.melmetro.southernfarmers.ui.user.User;

import rx.Observable;

/**
 * 找回密码、绑定手机号
 * Both are confirmed with an SMS code and answer with the user.
 */
public interface PhoneCodeContract {

    interface PhoneCodeModel extends BaseModel {
        Observable<User> forgetPassword(String params);

        Observable<User> bindPhone(String params);
    }

    interface PhoneCodeView extends BaseView {
        void phoneCodeSuccess(User user);

        void phoneCodeError(Throwable e);
    }

    abstract class PhoneCodePresenter extends BasePresenter<PhoneCodeModel, PhoneCodeView> {
        /**
         * password is the new password as typed; the presenter sends its MD5.
         */
        public abstract void forgetPassword(String phone, String code, String password);

        /**
         * Binds the phone to the signed-in user.
         */
        public abstract void bindPhone(String phone, String code);
    }
}
