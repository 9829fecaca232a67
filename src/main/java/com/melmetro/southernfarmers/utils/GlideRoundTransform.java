/*
 * A Glide transformation that redraws the incoming bitmap through a shader onto a same-size bitmap
 * with rounded corners. The radius is given in dp and converted to pixels once in the constructor.
 * getId folds the dp value into the cache key.
 */
package com.melmetro.southernfarmers.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * 类描述：Glide圆角变换
 * <p>
 * Draws the bitmap it gets (already cropped by an earlier transformation) with rounded corners.
 * A radius larger than half the side gives a circle.
 */
public class GlideRoundTransform extends BitmapTransformation {

    //圆角半径，单位px
    private final float radius;

    /**
     * The dp value is kept so the cache key can tell different radii apart.
     */
    private final int radiusDp;

    public GlideRoundTransform(Context context, int radiusDp) {
        super(context);
        this.radiusDp = radiusDp;
        // Example: radiusDp 100 at density 3.0 gives 300px.
        this.radius = context.getResources().getDisplayMetrics().density * radiusDp;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        if (toTransform == null) {
            return null;
        }
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        // Reuses a pooled bitmap of the same size when one is available, otherwise allocates a new
        // one.
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        // CLAMP edges are never reached here because the rect matches the bitmap size.
        paint.setShader(new BitmapShader(toTransform, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        // The radius is capped at half the shorter side. For a 200x200 bitmap and 300px, r becomes
        // 100, which gives a circle.
        float r = Math.min(radius, Math.min(width, height) / 2f);
        canvas.drawRoundRect(new RectF(0f, 0f, width, height), r, r, paint);
        return result;
    }

    @Override
    public String getId() {
        // Glide caches transformed results under this id, so each radius gets its own cache
        // entries.
        return getClass().getName() + radiusDp;
    }
}
