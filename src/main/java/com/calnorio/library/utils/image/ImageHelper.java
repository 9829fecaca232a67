/*
 * Static shortcuts that load a path or URL into an ImageView through Glide, each with its own
 * caching and sizing choices.
 */
package com.calnorio.library.utils.image;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class ImageHelper {
    /**
     * Skips both disk and memory caches, so the cover is fetched and decoded again on every call;
     * asBitmap yields a still image.
     */
    public static void showVideoCover(Context context,String coverPath, ImageView ivCover) {
        Glide.with(context)
                .load(coverPath)
                .asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .into(ivCover);
    }

    /**
     * Decodes to a size-by-size square and skips only the memory cache, showing a grey fill until
     * the load ends.
     */
    public static void showVideoThumb(ImageView imageView, String url, int size) {
        Glide.with(imageView.getContext())
                .load(url)
                .override(size, size)
                .skipMemoryCache(true)
                .placeholder(new ColorDrawable(0xff888888))
                .into(imageView);
    }

    public static void showGalleryDirCover(ImageView imageView, String url) {
        Glide.with(imageView.getContext())
                .load(url)
                .into(imageView);
    }
}
