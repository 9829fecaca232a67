/*
 * Reads the screen width in pixels from the context's current display metrics.
 */
package com.melmetro.lib.common.tool;

import android.content.Context;

/**
 * 类描述：屏幕尺寸工具
 */
public class DisplayUtils {

    /**
     * 屏幕宽度（像素）
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
