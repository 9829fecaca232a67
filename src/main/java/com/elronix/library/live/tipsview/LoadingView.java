/*
 * A vertical, centred layout that puts an indeterminate ProgressBar above a white hint TextView,
 * built in code; setLoadingHint changes only the text.
 */
package com.elronix.library.live.tipsview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 类描述：加载中提示
 * A spinner with a hint line under it, built in code.
 */
public class LoadingView extends LinearLayout {

    private TextView mHintTv;

    public LoadingView(Context context) {
        super(context);
        init();
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // The spinner is added first, so it sits above the hint.
        addView(new ProgressBar(getContext()), new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mHintTv = new TextView(getContext());
        mHintTv.setTextColor(Color.WHITE);
        // The float setTextSize is measured in sp.
        mHintTv.setTextSize(14);
        mHintTv.setGravity(Gravity.CENTER);
        addView(mHintTv, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setLoadingHint(String hint) {
        mHintTv.setText(hint);
    }
}
