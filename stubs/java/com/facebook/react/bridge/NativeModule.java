// Stand-in: React Native native-module interface (com.facebook.react); no JavaScript engine runs.
package com.facebook.react.bridge;

/**
 * 类描述：原生模块
 */
public interface NativeModule {
    String getName();
}
