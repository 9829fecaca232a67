/*
 * Shows one text tab per ViewPager page in a horizontally scrolling row and draws an underline
 * beneath the current tab. The page-change listener stores the pager's scroll position and
 * fraction in currentPosition and currentPositionOffset; scrollToTab uses them to centre the tab,
 * and onDraw uses them to slide the underline between neighbouring tabs. Page selection recolours
 * the titles. setViewPager binds the pager, and notifyDataSetChanged must run again whenever the
 * adapter's pages change, because the tabs are built only then.
 */
package com.melmetro.lib.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * 类描述：与 ViewPager 联动的标签栏
 * <p>
 * One tab per page, titled by the adapter's getPageTitle, with a line under the current tab. Tapping
 * a tab selects its page; after setClick(false) a tap calls the OnNotClickListener instead.
 * Colours and sizes are set in code, so the view needs no resources.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {
    /**
     * Colour of the selected title, also given to the underline paint in the constructor.
     */
    private static final int COLOR_SELECTED = Color.parseColor("#3DB35F");
    private static final int COLOR_NORMAL = Color.parseColor("#666666");

    /**
     * Holds one TextView per page in page order; child index equals page index, which scrollToTab,
     * onDraw and updateTabStyles all rely on.
     */
    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int indicatorHeight;
    private final int tabPadding;

    private ViewPager pager;
    private int currentPosition;
    private float currentPositionOffset;
    //标签是否可点击
    private boolean clickable = true;
    private OnNotClickListener notClickListener;

    /**
     * Kept in a field so that setViewPager can remove this exact instance from a previously bound
     * pager.
     */
    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Called repeatedly during a swipe: position is the left page and positionOffset the
            // fraction toward the next one, so storing both lets onDraw move the underline between
            // the two tabs.
            currentPosition = position;
            currentPositionOffset = positionOffset;
            scrollToTab(position, positionOffset);
            invalidate();
        }

        @Override
        public void onPageSelected(int position) {
            // Recolours the titles only when a page becomes selected, not on every scroll frame.
            updateTabStyles(position);
        }
    };

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stretches the tab row to at least the strip's width, so the weighted tabs share the
        // whole width when they fit.
        setFillViewport(true);
        // HorizontalScrollView skips onDraw by default; this turns it on so the underline gets
        // painted.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        // Converts dp to pixels: at density 3 the underline is 6 px tall and each tab has 48 px of
        // side padding.
        float density = getResources().getDisplayMetrics().density;
        indicatorHeight = (int) (2 * density);
        tabPadding = (int) (16 * density);
        indicatorPaint.setColor(COLOR_SELECTED);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * 绑定 ViewPager（其 adapter 可以稍后设置，之后调用 notifyDataSetChanged）
     */
    public void setViewPager(ViewPager pager) {
        // Detaches from the old pager so its page changes stop moving this strip.
        if (this.pager != null) {
            this.pager.removeOnPageChangeListener(pageListener);
        }
        this.pager = pager;
        pager.addOnPageChangeListener(pageListener);
        // Builds the tabs at once; if the pager has no adapter yet, the strip stays empty until
        // notifyDataSetChanged is called again.
        notifyDataSetChanged();
    }

    /**
     * 按 adapter 的页面重建标签
     */
    public void notifyDataSetChanged() {
        // Clearing first means repeated calls never duplicate tabs; an unbound strip or a missing
        // adapter leaves the strip empty.
        tabsContainer.removeAllViews();
        PagerAdapter adapter = pager == null ? null : pager.getAdapter();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            CharSequence title = adapter.getPageTitle(i);
            // A null title becomes empty text, so every page still gets a tab and the indices stay
            // aligned.
            addTab(i, title == null ? "" : title);
        }
        // Resyncs to the pager's page because the rebuilt tabs carry no selection; the offset is
        // reset so the underline sits squarely under that tab.
        currentPosition = pager.getCurrentItem();
        currentPositionOffset = 0;
        updateTabStyles(currentPosition);
        invalidate();
    }

    /**
     * 设置标签是否可点击，不可点击时点击标签回调 OnNotClickListener
     */
    public void setClick(boolean clickable) {
        this.clickable = clickable;
    }

    public void setNotClickListener(OnNotClickListener notClickListener) {
        this.notClickListener = notClickListener;
    }

    private void addTab(final int position, CharSequence title) {
        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine();
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tab.setPadding(tabPadding, 0, tabPadding, 0);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // clickable is read at tap time, so setClick also affects tabs that were already
                // built.
                if (clickable) {
                    pager.setCurrentItem(position);
                } else if (notClickListener != null) {
                    notClickListener.notClick();
                }
            }
        });
        // Width 0 with weight 1 gives every tab an equal share of the row.
        tabsContainer.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f));
    }

    private void updateTabStyles(int selected) {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            tab.setTextColor(i == selected ? COLOR_SELECTED : COLOR_NORMAL);
        }
    }

    private void scrollToTab(int position, float offset) {
        View tab = tabsContainer.getChildAt(position);
        if (tab != null) {
            // Puts the tab, shifted by the swipe fraction, in the middle of the strip: left 300,
            // width 100, offset 0.5 and strip width 400 give 300 + 50 - 150 = 200.
            int scrollX = tab.getLeft() + (int) (offset * tab.getWidth()) - (getWidth() - tab.getWidth()) / 2;
            scrollTo(scrollX, 0);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn until tabs exist, for example before an adapter is set.
        View tab = tabsContainer.getChildAt(currentPosition);
        if (tab == null) {
            return;
        }
        float left = tab.getLeft();
        float right = tab.getRight();
        View next = tabsContainer.getChildAt(currentPosition + 1);
        // The underline moves only mid-swipe and when a next tab exists; on the last tab it stays
        // put.
        if (currentPositionOffset > 0f && next != null) {
            // Blends both edges toward the next tab: offset 0.25, current edges 0 and 100, next
            // edges 100 and 250 give left 25 and right 137.5.
            left = currentPositionOffset * next.getLeft() + (1f - currentPositionOffset) * left;
            right = currentPositionOffset * next.getRight() + (1f - currentPositionOffset) * right;
        }
        int height = getHeight();
        // Drawn along the bottom edge, indicatorHeight pixels tall.
        canvas.drawRect(left, height - indicatorHeight, right, height, indicatorPaint);
    }

    /**
     * 标签不可点击时点击的回调
     */
    public interface OnNotClickListener {
        void notClick();
    }
}
