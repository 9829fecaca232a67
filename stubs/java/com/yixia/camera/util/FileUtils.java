// Replacement: the recorder library's file helper (com.yixia.camera).
package com.yixia.camera.util;

import java.io.File;

/**
 * 类描述：文件工具
 */
public class FileUtils {

    /** Deletes a file (or a whole folder); true when nothing is left there. */
    public static boolean deleteFile(File file) {
        if (file == null || !file.exists()) {
            return true;
        }
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteFile(child);
                }
            }
        }
        return file.delete();
    }

    /** Deletes the folder at path and everything under it; nothing happens when it is absent. */
    public static boolean deleteDir(String path) {
        return path == null || deleteFile(new File(path));
    }
}
