package com.melmetro.southernfarmers.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.melmetro.southernfarmers.R;

/**
 * 类描述：图片加载工具
 * <p>
 * Urls are loaded as given; nothing is prefixed here. A null or empty url shows the placeholder.
 */
public class GlideHelper {

    /**
     * 普通图片，居中裁剪
     */
    public static void showImage(Context context, String url, ImageView imageView) {
        Glide.with(context)
                .load(url)
                .placeholder(R.drawable.bg_normal)
                .error(R.drawable.bg_normal)
                .centerCrop()
                .into(imageView);
    }

    /**
     * 圆角图片（头像传100即为圆形）
     *
     * @param radius  圆角，单位dp
     * @param isLocal true for a file just picked on the device: it is read afresh, bypassing the
     *                memory and disk caches, so a new pick at the same path shows at once
     */
    public static void showRoundImage(Context context, String url, ImageView imageView, int radius, boolean isLocal) {
        DrawableRequestBuilder<String> builder = Glide.with(context)
                .load(url)
                .placeholder(R.mipmap.icon_table_head)
                .error(R.mipmap.icon_table_head)
                .bitmapTransform(new CenterCrop(context), new GlideRoundTransform(context, radius));
        if (isLocal) {
            builder = builder.skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE);
        }
        builder.into(imageView);
    }

    /**
     * 直播封面
     */
    public static void showVideoCover(Context context, String url, ImageView imageView) {
        Glide.with(context)
                .load(url)
                .placeholder(R.drawable.bg_normal)
                .error(R.drawable.bg_normal)
                .centerCrop()
                .into(imageView);
    }

    /**
     * 短视频封面（高度由调用方先设置）
     */
    public static void showShortVideoCover(Context context, String url, ImageView imageView) {
        Glide.with(context)
                .load(url)
                .placeholder(R.drawable.bg_normal)
                .error(R.drawable.bg_normal)
                .centerCrop()
                .dontAnimate()
                .into(imageView);
    }
}
