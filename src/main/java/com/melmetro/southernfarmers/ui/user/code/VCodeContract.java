package com.melmetro.southernfarmers.ui.user.code;

import com.melmetro.lib.base.BaseModel;
import com.melmetro.lib.base.BasePresenter;
import com.melmetro.lib.base.BaseView;

import rx.Observable;

/**
 * 获取短信验证码
 * Used beside the screen's own presenter by the register and the phone code screens.
 */
public interface VCodeContract {

    interface VCodeModel extends BaseModel {
        Observable getVCode(String params);
    }

    interface VCodeView extends BaseView {
        void getVCodeSuccess();

        void getVCodeError(Throwable e);
    }

    abstract class VCodePresenter extends BasePresenter<VCodeModel, VCodeView> {
        /**
         * codeType is a UserConstants.CodeType value.
         */
        public abstract void getVCode(String phone, int codeType);
    }
}
