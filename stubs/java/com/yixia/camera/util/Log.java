// Replacement: the recorder library's log helper (com.yixia.camera), forwards to android.util.Log.
package com.yixia.camera.util;

/**
 * 类描述：日志
 */
public class Log {

    public static int d(String tag, String msg) {
        return android.util.Log.d(tag, msg);
    }
}
