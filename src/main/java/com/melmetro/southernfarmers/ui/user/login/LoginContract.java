package com.melmetro.southernfarmers.ui.user.login;

import com.melmetro.lib.base.BaseModel;
import com.melmetro.lib.base.BasePresenter;
import com.melmetro.lib.base.BaseView;
import com.melmetro.southernfarmers.ui.user.User;

import rx.Observable;

/**
 * 登录
 * Log in with phone and password, or with a third-party account already bound to a user.
 */
public interface LoginContract {

    interface LoginModel extends BaseModel {
        Observable<User> login(String params);

        Observable<User> thirdLogin(String params);
    }

    interface LoginView extends BaseView {
        void success(User user);

        void loginError(Throwable e);

        void thirdLoginSuccess(User user);

        void thirdLoginError(Throwable e);
    }

    abstract class LoginPresenter extends BasePresenter<LoginModel, LoginView> {
        /**
         * password is the text the user typed (the same text is kept under the "password"
         * preference for the silent log-in at start); the presenter sends its MD5, as
         * ModifyPassPresenter does.
         */
        public abstract void login(String account, String password);

        /**
         * openId is the third-party account id, thirdType a UserConstants third-party type.
         */
        public abstract void thirdLogin(String openId, int thirdType);
    }
}
