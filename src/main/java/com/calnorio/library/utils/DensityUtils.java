package com.calnorio.library.utils;

import android.content.Context;

/**
 * 类描述：尺寸换算
 */
public class DensityUtils {

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
