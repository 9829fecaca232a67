/*
 * ViewPager whose swipe paging is switched on and off through setScorll. When the flag is off,
 * both touch entry points return false without calling the pager.
 */
package com.melmetro.southernfarmers.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 类描述：可禁止左右滑动的ViewPager（消息页，未登录时只能看系统消息）
 * <p>
 * With scrolling off, swipes do nothing; setCurrentItem (a tab tap) still changes the page.
 */
public class MessageViewPager extends ViewPager {

    private boolean canScroll = true;

    public MessageViewPager(Context context) {
        super(context);
    }

    public MessageViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 是否允许滑动
     */
    public void setScorll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // With scrolling off, the short-circuit means super is never called, so the pager sees no
        // drag at all.
        return canScroll && super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Not intercepting lets child views still receive taps while swipes are ignored.
        return canScroll && super.onInterceptTouchEvent(ev);
    }
}
