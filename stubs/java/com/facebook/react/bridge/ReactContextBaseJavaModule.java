// Stand-in: React Native's base for native modules that need the context (com.facebook.react).
package com.facebook.react.bridge;

/**
 * 类描述：带上下文的原生模块
 */
public abstract class ReactContextBaseJavaModule implements NativeModule {

    private final ReactApplicationContext mReactApplicationContext;

    public ReactContextBaseJavaModule(ReactApplicationContext reactContext) {
        mReactApplicationContext = reactContext;
    }

    protected final ReactApplicationContext getReactApplicationContext() {
        return mReactApplicationContext;
    }
}
