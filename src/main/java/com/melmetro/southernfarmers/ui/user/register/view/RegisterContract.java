package com.melmetro.southernfarmers.ui.user.register.view;

import com.melmetro.lib.base.BaseModel;
import com.melmetro.lib.base.BasePresenter;
import com.melmetro.lib.base.BaseView;

import java.util.Map;

import rx.Observable;

/**
 * 注册
 * The presenter's base keeps the name LoginPresenter, which RegisterPresenter extends.
 */
public interface RegisterContract {

    interface RegisterModel extends BaseModel {
        Observable register(String params);

        Observable thirdRegister(String params);
    }

    interface RegisterView extends BaseView {
        void registerSuccess();

        void registerError(Throwable e);
    }

    abstract class LoginPresenter extends BasePresenter<RegisterModel, RegisterView> {
        /**
         * params holds the RegisterParams fields.
         */
        public abstract void register(Map<String, Object> params);

        /**
         * As register, for a user arriving from a third-party account.
         */
        public abstract void thirdRegister(Map<String, Object> params);
    }
}
