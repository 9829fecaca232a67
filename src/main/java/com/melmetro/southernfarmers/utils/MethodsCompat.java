/*
 * Small wrappers for version checks and the app's external cache folder.
 */
package com.melmetro.southernfarmers.utils;

import android.content.Context;
import android.os.Build;

import java.io.File;

/**
 * 类描述：系统版本兼容方法
 */
public class MethodsCompat {

    /**
     * 当前系统版本是否不低于 versionCode
     */
    public static boolean isMethodsCompat(int versionCode) {
        // Example: on SDK 28, isMethodsCompat(21) is true and isMethodsCompat(29) is false.
        return Build.VERSION.SDK_INT >= versionCode;
    }

    public static File getExternalCacheDir(Context context) {
        // May be null when shared storage is unavailable.
        return context.getExternalCacheDir();
    }
}
