package com.melmetro.southernfarmers.ui.index.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

import com.melmetro.southernfarmers.R;

/**
 * 首页滚动视图
 * A ScrollView that tells when the home page's label row (R.id.rlLabel, inside it) scrolls under
 * its top edge (onFix, so the pinned copy can show) and when it comes back (onReset). Each is
 * reported once per crossing. Without a visible label row nothing is reported.
 */
public class NarScrollView extends ScrollView {

    private OnFixHeadListener fixHeadListener;
    private boolean isFixed = false;

    public NarScrollView(Context context) {
        super(context);
    }

    public NarScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NarScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setFixHeadListener(OnFixHeadListener fixHeadListener) {
        this.fixHeadListener = fixHeadListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (fixHeadListener == null) {
            return;
        }
        View head = findViewById(R.id.rlLabel);
        if (head == null || head.getVisibility() != View.VISIBLE) {
            return;
        }
        boolean fix = t >= topInScroll(head);
        if (fix != isFixed) {
            isFixed = fix;
            if (fix) {
                fixHeadListener.onFix();
            } else {
                fixHeadListener.onReset();
            }
        }
    }

    /**
     * The view's top within the scrolled content.
     */
    private int topInScroll(View view) {
        int top = 0;
        View current = view;
        while (current != null && current != this) {
            top += current.getTop();
            current = current.getParent() instanceof View ? (View) current.getParent() : null;
        }
        // The content child's own top is 0 or its margin; it scrolls with the rest.
        return top;
    }

    public interface OnFixHeadListener {
        void onFix();

        void onReset();
    }
}
