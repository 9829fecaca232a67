/*
 * Measures the bytes under a file or folder, formats a byte count for display and checks whether a
 * path exists.
 */
package com.melmetro.southernfarmers.utils;

import android.text.TextUtils;

import java.io.File;
import java.text.DecimalFormat;

/**
 * 类描述：文件工具（缓存大小等）
 */
public class FileUtil {

    /**
     * 目录大小（字节），目录为空或不存在时为0
     */
    public static long getDirSize(File dir) {
        if (dir == null || !dir.exists()) {
            return 0;
        }
        // A plain file is sized by its own length, so either a file or a directory may be passed.
        if (dir.isFile()) {
            return dir.length();
        }
        long size = 0;
        File[] files = dir.listFiles();
        // listFiles gives null on an I/O error; such a folder then counts as 0.
        if (files != null) {
            for (File file : files) {
                size += file.isDirectory() ? getDirSize(file) : file.length();
            }
        }
        return size;
    }

    /**
     * 格式化文件大小，如 512.00KB、1.23MB
     */
    public static String formatFileSize(long bytes) {
        DecimalFormat df = new DecimalFormat("0.00");
        // Each step divides by 1024 and keeps two decimals. For example, 500 gives "500.00B", 1536
        // gives "1.50KB" and 5,242,880 gives "5.00MB".
        if (bytes < 1024) {
            return df.format(bytes) + "B";
        } else if (bytes < 1024L * 1024) {
            return df.format(bytes / 1024.0) + "KB";
        } else if (bytes < 1024L * 1024 * 1024) {
            return df.format(bytes / (1024.0 * 1024)) + "MB";
        }
        return df.format(bytes / (1024.0 * 1024 * 1024)) + "GB";
    }

    /**
     * 文件是否存在
     */
    public static boolean checkFilePathExists(String path) {
        // A null or empty path is false without touching the file system.
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }
}
