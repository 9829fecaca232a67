package com.calnorio.library.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * 类描述：Toast 工具
 */
public class ToastUtils {

    public static void show(Context context, String message) {
        show(context, message, -1, Toast.LENGTH_SHORT);
    }

    public static void show(Context context, int resId) {
        show(context, context.getString(resId));
    }

    /**
     * @param gravity  Gravity 常量；小于0时使用系统默认位置
     * @param duration Toast.LENGTH_SHORT 或 Toast.LENGTH_LONG
     */
    public static void show(Context context, String message, int gravity, int duration) {
        Toast toast = Toast.makeText(context.getApplicationContext(), message, duration);
        if (gravity >= 0) {
            toast.setGravity(gravity, 0, 0);
        }
        toast.show();
    }
}
