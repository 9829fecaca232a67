// Stand-in: React Native's application interface (com.facebook.react).
package com.facebook.react;

/**
 * 类描述：RN 宿主应用
 */
public interface ReactApplication {
    ReactNativeHost getReactNativeHost();
}
