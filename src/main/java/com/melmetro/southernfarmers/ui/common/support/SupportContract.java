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
         * infoId is passed separately; the model's support call receives only the parameter
         * string.
         */
        public abstract void support(int infoId, String requestParams);
    }
}
