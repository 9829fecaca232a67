package com.melmetro.southernfarmers.utils;

import android.content.Context;

import java.io.File;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 类描述：图片压缩（上传前）
 * <p>
 * The compressed file comes back on the main thread. If compression fails the original file is
 * handed back, so the upload still goes ahead.
 */
public class CompressUtils {

    public static void compressFile(Context context, final File file, final OnCompressCallback callback) {
        Luban.get(context)
                .load(file)
                .putGear(Luban.THIRD_GEAR)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File compressed) {
                        callback.onSuccess(compressed);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        callback.onSuccess(file);
                    }
                })
                .launch();
    }

    public interface OnCompressCallback {
        void onSuccess(File file);
    }
}
