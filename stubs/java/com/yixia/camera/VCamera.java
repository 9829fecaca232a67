// Stand-in: the recorder library's set-up entry (com.yixia.camera); keeps the cache folder, records nothing.
package com.yixia.camera;

import android.content.Context;

/**
 * 类描述：录制库初始化
 * setVideoCachePath names the folder where MediaRecorderActivity writes its results; without it
 * the app's external movies folder is used.
 */
public class VCamera {

    private static String sVideoCachePath;

    public static void setVideoCachePath(String path) {
        sVideoCachePath = path;
    }

    public static String getVideoCachePath() {
        return sVideoCachePath;
    }

    public static void setDebugMode(boolean debug) {
    }

    public static void initialize(Context context) {
    }
}
