package com.melmetro.southernfarmers.ui.common.support;

import com.melmetro.lib.base.BaseModel;
import com.melmetro.lib.base.BasePresenter;
import com.melmetro.lib.base.BaseView;

import rx.Observable;

public interface SupportContract {


    interface SupportView extends BaseView {
        void supportSuccess();

        void supportError(Throwable e);

    }

    interface SupportModel extends BaseModel {
        /**
         * Returns a raw Observable, so subscribers get untyped items.
         */
        public Observable support(String requestParams);
    }

    abstract class SupportPresenter extends BasePresenter<SupportModel, SupportView> {
        /**
         * type is a SupportConstants.Type value and contentId the praised item's id; the presenter
         * builds from them the parameter string the model's support call receives.
         */
        public abstract void support(int type, String contentId);
    }
}
