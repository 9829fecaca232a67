// Replacement: the recorder library's preference helper (com.yixia.camera), over the default SharedPreferences.
package com.yixia.camera.preference;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 类描述：偏好设置
 * Reads and writes the app's default preferences file (<package>_preferences); put commits.
 */
public class PreferenceUtils {

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return prefs(context).getBoolean(key, defValue);
    }

    public static void put(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).commit();
    }
}
