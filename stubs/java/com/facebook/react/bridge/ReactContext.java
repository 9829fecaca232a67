// Stand-in: React Native's context (com.facebook.react), a ContextWrapper holding the registered native modules.
package com.facebook.react.bridge;

import android.content.Context;
import android.content.ContextWrapper;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 类描述：RN 上下文
 * ReactInstanceManager registers the modules its packages create; getNativeModule finds one by
 * class (null when not registered).
 */
public class ReactContext extends ContextWrapper {

    private final Map<Class<?>, NativeModule> nativeModules = new LinkedHashMap<>();

    public ReactContext(Context base) {
        super(base);
    }

    /** Stand-in wiring: called by ReactInstanceManager with the modules of every package. */
    public void registerNativeModules(List<NativeModule> modules) {
        for (NativeModule module : modules) {
            nativeModules.put(module.getClass(), module);
        }
    }

    public <T extends NativeModule> T getNativeModule(Class<T> moduleClass) {
        return moduleClass.cast(nativeModules.get(moduleClass));
    }
}
