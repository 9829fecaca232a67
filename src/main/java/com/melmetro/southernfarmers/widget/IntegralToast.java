/*
 * Shows a short message as a rounded, semi-transparent dark toast in the middle of the screen,
 * then cancels it after a set time. Each show builds a new styled TextView and Toast and cancels
 * the previous toast still held in mToast. It then posts a delayed cancel on a main-thread
 * Handler.
 */
package com.melmetro.southernfarmers.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

/**
 * 类描述：积分提示（如"阅读资讯 +2积分"）
 * <p>
 * Making one shows nothing; show(msg) displays the message in the middle of the screen for the
 * duration given to the constructor.
 */
public class IntegralToast {

    private final Context mContext;
    //显示时长，毫秒
    private final long durationMillis;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private Toast mToast;

    public IntegralToast(Context context, long durationMillis) {
        this.mContext = context;
        this.durationMillis = durationMillis;
    }

    public void show(String msg) {
        // Empty or null text shows nothing.
        if (TextUtils.isEmpty(msg) || mContext == null) {
            return;
        }
        float density = mContext.getResources().getDisplayMetrics().density;
        TextView textView = new TextView(mContext);
        textView.setText(msg);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        textView.setGravity(Gravity.CENTER);
        int padH = (int) (20 * density);
        int padV = (int) (12 * density);
        textView.setPadding(padH, padV, padH, padV);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xCC000000);
        background.setCornerRadius(8 * density);
        textView.setBackground(background);

        // Cancelling first stops a quick second call from queueing behind the first toast.
        if (mToast != null) {
            mToast.cancel();
        }
        mToast = new Toast(mContext.getApplicationContext());
        mToast.setView(textView);
        mToast.setGravity(Gravity.CENTER, 0, 0);
        // Toast accepts only its two preset lengths, so the longer one is picked above 2000 ms and
        // the delayed cancel below can end it sooner. For example, 1500 ms uses LENGTH_SHORT and
        // the toast is cancelled at 1.5 s.
        mToast.setDuration(durationMillis > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        mToast.show();
        // The timer captures this toast rather than the field, so an earlier timer never cancels a
        // toast shown by a later call.
        final Toast shown = mToast;
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                shown.cancel();
            }
        }, durationMillis);
    }
}
