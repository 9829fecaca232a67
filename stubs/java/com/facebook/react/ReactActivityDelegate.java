// Stand-in: React Native's activity delegate (com.facebook.react); shows an empty root, runs no JavaScript.
package com.facebook.react;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.widget.FrameLayout;

/**
 * 类描述：RN 页面代理
 * onCreate makes the application's ReactNativeHost build its context and native modules (when
 * the application is a ReactApplication) and sets an empty root view where the JS component
 * would render.
 */
public class ReactActivityDelegate {

    private final Activity mActivity;
    private final String mMainComponentName;

    public ReactActivityDelegate(Activity activity, String mainComponentName) {
        mActivity = activity;
        mMainComponentName = mainComponentName;
    }

    protected ReactNativeHost getReactNativeHost() {
        Application application = mActivity.getApplication();
        return application instanceof ReactApplication ? ((ReactApplication) application).getReactNativeHost() : null;
    }

    public ReactInstanceManager getReactInstanceManager() {
        ReactNativeHost host = getReactNativeHost();
        return host == null ? null : host.getReactInstanceManager();
    }

    protected void onCreate(Bundle savedInstanceState) {
        loadApp(mMainComponentName);
    }

    protected void loadApp(String appKey) {
        ReactInstanceManager manager = getReactInstanceManager();
        if (manager != null) {
            manager.getCurrentReactContext();
        }
        mActivity.setContentView(new FrameLayout(mActivity));
    }
}
