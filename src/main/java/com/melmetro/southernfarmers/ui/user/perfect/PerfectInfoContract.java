/*
 * Sets out the three roles of the profile-completion screen: a model that turns one parameter
 * string into an Observable of User, a view told of success with that User or of failure with the
 * Throwable, and a presenter that takes the fields as a map.
 */
package com.melmetro.southernfarmers.ui.user.perfect;

import com.melmetro.lib.base.BaseModel;
import com.melmetro.lib.base.BasePresenter;
import com.melmetro.lib.base.BaseView;
import com.melmetro.southernfarmers.ui.user.User;

import java.util.Map;

import rx.Observable;

/**
 * 完善个人信息
 */
public interface PerfectInfoContract {

    interface PerfectInfoModel extends BaseModel {
        Observable<User> perfectInfo(String params);
    }

    interface PerfectInfoView extends BaseView {
        void perfectInfoSuccess(User user);

        void perfectInfoError(Throwable e);
    }

    /**
     * BasePresenter's two type parameters tie this presenter to the model and view declared above.
     */
    abstract class PerfectInfoPresenter extends BasePresenter<PerfectInfoModel, PerfectInfoView> {
        /**
         * params holds the profile fields under the keys user/updateInfo uses.
         */
        public abstract void perfectInfo(Map<String, Object> params);
    }
}
