/*
 * Shows a fixed list of ready-made views as pages: instantiateItem adds the view at that position
 * to the pager and returns the view itself as the page key, so isViewFromObject is an identity
 * check and destroyItem removes that same view.
 */
package com.melmetro.southernfarmers.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * 类描述：由固定的View组成的ViewPager适配器（引导页、关于页）
 */
public class ViewPageAdapter extends PagerAdapter {

    private Context mContext;
    private List<View> mViews;

    public ViewPageAdapter(Context context, List<View> views) {
        this.mContext = context;
        this.mViews = views;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages.
        return mViews == null ? 0 : mViews.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = mViews.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
