// Replacement: the short-video SDK's bitmap helper (com.aliyun.common), writes a bitmap to a file.
package com.aliyun.common.utils;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 类描述：位图工具
 */
public class BitmapUtil {

    /**
     * Writes bitmap to outPath (parent folders created): PNG when mimeType or the path says png,
     * otherwise JPEG. False for a null or recycled bitmap or a failed encode; IOException when
     * the file cannot be written.
     */
    public static boolean generateFileFromBitmap(Bitmap bitmap, String outPath, String mimeType) throws IOException {
        if (bitmap == null || bitmap.isRecycled()) {
            return false;
        }
        File file = new File(outPath);
        File dir = file.getParentFile();
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        boolean png = (mimeType != null && mimeType.toLowerCase().contains("png"))
                || outPath.toLowerCase().endsWith(".png");
        FileOutputStream out = new FileOutputStream(file);
        try {
            return bitmap.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, out);
        } finally {
            out.close();
        }
    }
}
