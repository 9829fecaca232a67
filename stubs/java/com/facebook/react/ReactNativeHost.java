// Stand-in: React Native's host (com.facebook.react); holds the packages, loads no JavaScript.
package com.facebook.react;

import android.app.Application;

import java.util.List;

/**
 * 类描述：RN 宿主
 * getReactInstanceManager() is made once from getPackages().
 */
public abstract class ReactNativeHost {

    private final Application mApplication;
    private ReactInstanceManager mReactInstanceManager;

    protected ReactNativeHost(Application application) {
        mApplication = application;
    }

    public synchronized ReactInstanceManager getReactInstanceManager() {
        if (mReactInstanceManager == null) {
            mReactInstanceManager = new ReactInstanceManager(mApplication, getPackages());
        }
        return mReactInstanceManager;
    }

    public abstract boolean getUseDeveloperSupport();

    protected abstract List<ReactPackage> getPackages();
}
