/*
 * Reads the status bar height from the system's dimension resource.
 */
package com.melmetro.southernfarmers.utils;

import android.content.Context;

/**
 * 类描述：屏幕工具
 */
public class ScreenUtils {

    /**
     * 状态栏高度（px），取不到时为0
     */
    public static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // An id of 0 means the resource was not found, so the height falls back to 0.
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }
}
