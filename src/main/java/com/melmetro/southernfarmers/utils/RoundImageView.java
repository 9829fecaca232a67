/*
 * An ImageView that clips its drawing to a rounded rectangle 6dp in radius, rebuilding the clip
 * path from the current size on each draw.
 */
package com.melmetro.southernfarmers.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 类描述：圆角图片（轮播图）
 */
public class RoundImageView extends AppCompatImageView {

    //圆角半径，单位dp
    private static final int RADIUS_DP = 6;

    /**
     * Reused across draws so that onDraw does not allocate.
     */
    private final Path mClipPath = new Path();
    private final RectF mRect = new RectF();
    private float mRadius;

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Example: at density 2.0, 6dp gives 12px.
        mRadius = RADIUS_DP * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Rebuilt on every draw, so the clip follows any size change.
        mRect.set(0, 0, getWidth(), getHeight());
        mClipPath.reset();
        mClipPath.addRoundRect(mRect, mRadius, mRadius, Path.Direction.CW);
        // Save and restore keep the clip from affecting anything drawn after this view.
        int save = canvas.save();
        canvas.clipPath(mClipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
