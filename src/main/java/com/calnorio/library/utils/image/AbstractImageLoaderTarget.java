/*
 * Callback base for loads into custom views; only onResourceReady must be overridden, other hooks
 * do nothing.
 */
package com.calnorio.library.utils.image;

import android.graphics.drawable.Drawable;

public abstract class AbstractImageLoaderTarget<R> {

    public void onLoadStarted() {}

    public abstract void onResourceReady(R resource);

    public void onLoadFailed(Drawable errorDrawable) {}

    public void onLoadCleared(Drawable placeholderDrawable) {}

}
