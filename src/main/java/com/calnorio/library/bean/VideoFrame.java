package com.calnorio.library.bean;

import android.graphics.Bitmap;

import java.lang.ref.SoftReference;

/**
 * 类描述：封面选择列表中的一帧
 * The bitmap is held softly, so get() may return null once memory runs low.
 */
public class VideoFrame {

    public SoftReference<Bitmap> bitmap;
    public boolean isSelected;

    public VideoFrame(SoftReference<Bitmap> bitmap, boolean isSelected) {
        this.bitmap = bitmap;
        this.isSelected = isSelected;
    }

    public SoftReference<Bitmap> getBitmap() {
        return bitmap;
    }
}
