// Stand-in: React Native's instance manager (com.facebook.react); builds the context and its native modules, runs no JavaScript.
package com.facebook.react;

import android.content.Context;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;

import java.util.List;

/**
 * 类描述：RN 实例管理
 * The first getCurrentReactContext() makes a ReactApplicationContext and registers the native
 * modules every package creates for it.
 */
public class ReactInstanceManager {

    private final Context mContext;
    private final List<ReactPackage> mPackages;
    private ReactApplicationContext mReactContext;

    ReactInstanceManager(Context context, List<ReactPackage> packages) {
        mContext = context;
        mPackages = packages;
    }

    public synchronized ReactContext getCurrentReactContext() {
        if (mReactContext == null) {
            ReactApplicationContext context = new ReactApplicationContext(mContext);
            for (ReactPackage reactPackage : mPackages) {
                context.registerNativeModules(reactPackage.createNativeModules(context));
            }
            mReactContext = context;
        }
        return mReactContext;
    }
}
