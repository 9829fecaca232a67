/*
 * Holds storage constants; getDir resolves a "video" folder under the app's files directory,
 * preferring external storage.
 */
package com.calnorio.library.bean;

import android.content.Context;

import java.io.File;

/**
 * 类描述：常量
 */
public class Constants {

    public static class SDCardConstants {

        /**
         * 视频相关文件的保存目录（应用专属外部存储，取不到时用内部存储），以分隔符结尾，目录不存在时创建
         */
        public static String getDir(Context context) {
            File base = context.getExternalFilesDir(null);
            if (base == null) {
                base = context.getFilesDir();
            }
            File dir = new File(base, "video");
            if (!dir.exists()) {
                dir.mkdirs();
            }
            // The trailing separator lets callers append a file name directly; for example, a base
            // of /x/files gives "/x/files/video/".
            return dir.getAbsolutePath() + File.separator;
        }
    }
}
