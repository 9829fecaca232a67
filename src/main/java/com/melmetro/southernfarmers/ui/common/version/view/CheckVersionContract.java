/*
 * Declares the version-check flow: checkVersion takes no arguments, the model maps a request
 * string to a VersionInfo stream, and the view receives that VersionInfo or the Throwable.
 */
package com.melmetro.southernfarmers.ui.common.version.view;

import com.melmetro.lib.base.BaseModel;
import com.melmetro.lib.base.BasePresenter;
import com.melmetro.lib.base.BaseView;
import com.melmetro.southernfarmers.ui.common.version.VersionInfo;

import rx.Observable;

public interface CheckVersionContract {


    interface CheckVersionView extends BaseView {
        void checkVersionSuccess(VersionInfo versionInfo);

        void checkVersionError(Throwable e);
    }

    interface CheckVersionModel extends BaseModel {
        public Observable<VersionInfo> checkVersion(String requestParams);
    }

    abstract class CheckVersionPresenter extends BasePresenter<CheckVersionModel, CheckVersionView> {
        public abstract void checkVersion();
    }
}
