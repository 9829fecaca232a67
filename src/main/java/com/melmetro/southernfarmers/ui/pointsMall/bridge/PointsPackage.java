/*
 * Registers PointsModule with React Native. Each call to createNativeModules builds a new
 * PointsModule bound to the given context, and the package adds no view managers.
 */
package com.melmetro.southernfarmers.ui.pointsMall.bridge;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class PointsPackage implements ReactPackage {



    @Override
    public List<NativeModule> createNativeModules(
            ReactApplicationContext reactContext) {
        return Arrays.asList(new NativeModule[]{new PointsModule(reactContext)});
    }


    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        // Returns an empty list because this package adds only a native module and no native
        // views.
        return Collections.emptyList();
    }
}
