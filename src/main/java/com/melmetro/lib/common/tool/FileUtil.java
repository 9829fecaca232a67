/*
 * Directory, stream-copy and recursive-delete helpers on java.io.File: writeFile throws its
 * IOException, while makeDirs reports failure as false and deleteFile ignores it.
 */
package com.melmetro.lib.common.tool;

import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 类描述：文件工具
 */
public class FileUtil {

    /**
     * 创建目录（含上级目录）
     */
    public static boolean makeDirs(String path) {
        File dir = new File(path);
        // exists() is checked first because mkdirs() returns false for a directory that already
        // exists.
        return dir.exists() || dir.mkdirs();
    }

    /**
     * Copies the stream into the file and closes the stream. A failure is thrown, not returned.
     */
    public static void writeFile(File target, InputStream in) throws IOException {
        OutputStream out = null;
        try {
            out = new FileOutputStream(target);
            // read returns -1 at end of stream, and only the first len bytes of each chunk are
            // written.
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            out.flush();
        } finally {
            // The nested finally closes the input stream even when closing the output stream
            // throws.
            try {
                if (out != null) {
                    out.close();
                }
            } finally {
                in.close();
            }
        }
    }

    /**
     * 删除文件，路径为空时不做处理
     */
    public static void deleteFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        deleteFile(new File(path));
    }

    /**
     * 删除文件或整个目录
     */
    public static void deleteFile(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            // listFiles can return null, for example when the directory cannot be read; the loop
            // is then skipped.
            if (children != null) {
                for (File child : children) {
                    deleteFile(child);
                }
            }
        }
        // Children go first because File.delete cannot remove a non-empty directory; its boolean
        // result is not checked.
        file.delete();
    }
}
