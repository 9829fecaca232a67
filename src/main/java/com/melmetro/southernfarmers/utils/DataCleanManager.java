/*
 * Empties cache directories by deleting everything inside them, recursing into subfolders, while
 * keeping the directory given.
 */
package com.melmetro.southernfarmers.utils;

import android.content.Context;

import java.io.File;

/**
 * 类描述：清除缓存
 */
public class DataCleanManager {

    /**
     * 清除应用内部缓存（/data/data/包名/cache）
     */
    public static void cleanInternalCache(Context context) {
        deleteContents(context.getCacheDir());
    }

    /**
     * 清除指定目录下的内容（目录本身保留）
     */
    public static void cleanCustomCache(File dir) {
        deleteContents(dir);
    }

    private static void deleteContents(File dir) {
        // A null path, a missing directory or a plain file is ignored.
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] files = dir.listFiles();
        // listFiles returns null on an I/O error; the directory is then left as is.
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                // Children go first because File.delete fails on a non-empty directory.
                deleteContents(file);
            }
            // A failed delete is ignored and the loop moves on to the next entry.
            file.delete();
        }
    }
}
