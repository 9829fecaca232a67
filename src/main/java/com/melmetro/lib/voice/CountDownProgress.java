/*
 * Animates a ring from empty to full over countdownTime milliseconds with a linear ValueAnimator
 * and prints the whole seconds left in its centre. Animator updates store the fraction in progress
 * and redraw, and onDraw derives both the arc sweep and the seconds label from that one value.
 * startCountDownTime calls stop first, so only one animator runs at a time and a restart never
 * fires the old listener.
 */
package com.melmetro.lib.voice;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * 功能：倒计时圆环进度（录音按钮）
 * <p>
 * Draws a ring that fills over the countdown time and the seconds left in the middle. Colours and
 * sizes are set in code, so the view needs no resources.
 */
public class CountDownProgress extends View {
    //倒计时时长，单位毫秒
    private long countdownTime = 60 * 1000L;
    //当前进度 0~1
    private float progress;
    /**
     * Running countdown, or null when stopped; replaced on each start.
     */
    private ValueAnimator animator;

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reused on every draw so onDraw allocates nothing.
     */
    private final RectF oval = new RectF();

    public CountDownProgress(Context context) {
        this(context, null);
    }

    public CountDownProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(4 * density);
        ringPaint.setColor(Color.parseColor("#DDDDDD"));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(4 * density);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.parseColor("#3DB35F"));
        textPaint.setColor(Color.parseColor("#333333"));
        textPaint.setTextAlign(Paint.Align.CENTER);
        // Uses scaledDensity so the label follows the user's font scale.
        textPaint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
    }

    /**
     * 设置倒计时时长（毫秒）
     */
    public void setCountdownTime(long countdownTime) {
        // Read when the next countdown starts and on every draw, so changing it mid-run relabels
        // the seconds while the ring keeps the old duration.
        this.countdownTime = countdownTime;
    }

    /**
     * Starts (or restarts) the countdown; the listener is called once when the time runs out.
     */
    public void startCountDownTime(final OnCountdownFinishListener listener) {
        // Cancels any running countdown first, so its listener is suppressed.
        stop();
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(countdownTime);
        // Linear, so progress grows in step with elapsed time and the seconds label matches real
        // time.
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame stores the fraction from 0 to 1 and redraws.
                progress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            // Per-start flag: cancel() reports onAnimationCancel before onAnimationEnd, so a
            // stopped countdown never reports completion.
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled && listener != null) {
                    listener.countdownFinished();
                }
            }
        });
        animator.start();
    }

    /**
     * Stops and resets the countdown without calling the listener.
     */
    public void stop() {
        if (animator != null) {
            // The end callback this triggers is muted by that start's cancelled flag.
            animator.cancel();
            animator = null;
        }
        // Resets to an empty ring showing the full time.
        progress = 0;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = ringPaint.getStrokeWidth();
        // Uses the smaller side so the ring stays circular and centred; insetting by half the
        // stroke keeps the line from being clipped at the edges.
        float size = Math.min(getWidth(), getHeight());
        float left = (getWidth() - size) / 2 + stroke / 2;
        float top = (getHeight() - size) / 2 + stroke / 2;
        oval.set(left, top, left + size - stroke, top + size - stroke);
        // Grey full track first, then the coloured arc on top of it.
        canvas.drawArc(oval, 0, 360, false, ringPaint);
        // Starts at -90 degrees, the top, and sweeps clockwise: progress 0.25 draws a 90-degree
        // arc.
        canvas.drawArc(oval, -90, 360 * progress, false, progressPaint);
        // Rounds up the remaining time: with 60000 ms and progress 0.51, 29.4 s shows as 30s;
        // progress 0 shows 60s and progress 1 shows 0s.
        long secondsLeft = (long) Math.ceil(countdownTime * (1 - progress) / 1000f);
        // Shifts the baseline by half of ascent plus descent so the text is centred vertically.
        float baseline = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2;
        canvas.drawText(secondsLeft + "s", getWidth() / 2f, baseline, textPaint);
    }

    /**
     * 倒计时结束的回调
     */
    public interface OnCountdownFinishListener {
        void countdownFinished();
    }
}
