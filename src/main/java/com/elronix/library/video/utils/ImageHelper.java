/*
 * Loads images into ImageViews with Glide as bitmaps. Avatars are centre-cropped, with the default
 * head image shown while loading and on failure; local avatars skip both caches. Video covers are
 * fitted inside the view, and the caller's listener also receives the load outcome.
 */
package com.elronix.library.video.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.BitmapRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;
import com.elronix.library.R;

/**
 * 类描述：图片加载工具
 */
public class ImageHelper {

    /**
     * 头像，加载中和失败时显示默认头像
     *
     * @param isLocal true for a file on the device: read afresh, bypassing the memory and disk
     *                caches
     */
    public static void showAvatar(Context context, ImageView imageView, String url, boolean isLocal) {
        // asBitmap decodes the first frame to a still Bitmap, even for an animated source.
        BitmapRequestBuilder<String, Bitmap> builder = Glide.with(context)
                .load(url)
                .asBitmap()
                .placeholder(R.mipmap.icon_table_head)
                .error(R.mipmap.icon_table_head)
                .centerCrop();
        if (isLocal) {
            // The builder returns a new instance, so the result has to be reassigned for the cache
            // settings to apply.
            builder = builder.skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE);
        }
        // into starts the request; Glide cancels any earlier load that targeted the same
        // ImageView.
        builder.into(imageView);
    }

    /**
     * 视频封面，结果同时交给 listener
     */
    public static void showVideoCover(Context context, ImageView imageView, String url, RequestListener<String, Bitmap> listener) {
        // No placeholder or error image is set, so the cover's look on failure is left to the
        // listener.
        Glide.with(context)
                .load(url)
                .asBitmap()
                .fitCenter()
                .listener(listener)
                .into(imageView);
    }
}
