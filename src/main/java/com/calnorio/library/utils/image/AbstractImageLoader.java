/*
 * Abstract image loader: each loadImage overload takes a URL string or resource id, optionally
 * with ImageLoaderOptions, and returns a loader so into can follow; clear takes a context and
 * view.
 */
package com.calnorio.library.utils.image;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

public abstract class AbstractImageLoader {

    public abstract AbstractImageLoader loadImage(Context context, String url);
    public abstract AbstractImageLoader loadImage(Context context, String url, ImageLoaderOptions options);
    public abstract AbstractImageLoader loadImage(Context context, int resId);
    public abstract AbstractImageLoader loadImage(Context context, int resId, ImageLoaderOptions options);

    public abstract void into(ImageView view);
    public abstract <T> void into(View view, AbstractImageLoaderTarget<T> target);

    public abstract void clear(Context context, ImageView view);

}
