/*
 * Touch listener for a scrollable text box inside a scrolling parent. While the box can scroll,
 * down and move events stop the parent from intercepting, and up or cancel gives interception back
 * to the parent.
 */
package com.melmetro.southernfarmers.widget;

import android.view.MotionEvent;
import android.view.View;

/**
 * 类描述：可滚动的多行输入框放在滚动布局内时，滑动输入框内容而不是外层布局
 */
public class FixedTextScrollListener implements View.OnTouchListener {

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // A detached view has no parent to ask, so the event is left alone.
        if (v.getParent() == null) {
            return false;
        }
        // Only a box whose text is taller than itself keeps the gesture.
        boolean canScroll = v.canScrollVertically(1) || v.canScrollVertically(-1);
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                if (canScroll) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                v.getParent().requestDisallowInterceptTouchEvent(false);
                break;
            default:
                break;
        }
        // Returning false lets the view itself still scroll its text and handle taps.
        return false;
    }
}
