// Replacement: the recorder library's logger (com.yixia.camera), forwards to android.util.Log.
package com.yixia.camera.util;

/**
 * 类描述：日志
 */
public class Logger {

    public static void d(String tag, String msg) {
        android.util.Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        android.util.Log.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        android.util.Log.e(tag, msg);
    }
}
