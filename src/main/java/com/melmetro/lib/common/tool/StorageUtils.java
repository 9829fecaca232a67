/*
 * Thin wrappers over Environment for the external storage root and its mount state.
 */
package com.melmetro.lib.common.tool;

import android.os.Environment;

import java.io.File;

/**
 * 类描述：外部存储工具
 */
public class StorageUtils {

    /**
     * 外部存储根目录
     */
    public static File getStorageFile() {
        return Environment.getExternalStorageDirectory();
    }

    /**
     * 外部存储根目录的路径
     */
    public static String getStorageDirectory() {
        return getStorageFile().getAbsolutePath();
    }

    /**
     * SD 卡是否可用
     */
    public static boolean isMount() {
        // Only MEDIA_MOUNTED counts; a read-only mount returns false.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
