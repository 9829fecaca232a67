/*
 * Serves a list of prebuilt Views as ViewPager pages. Each View itself is the page key, so
 * isViewFromObject is an identity check.
 */
package com.melmetro.southernfarmers.ui.course.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewPager适配器
 */

public class TypeViewPagerAdapter extends PagerAdapter {
    private List<View> viewList=new ArrayList<>();
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(viewList.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The view must not already have a parent, or addView throws IllegalStateException.
        container.addView(viewList.get(position), 0);
        return viewList.get(position);
    }

    @Override
    public int getCount() {
        return viewList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public List<View> getViewList() {
        return viewList;
    }

    /**
     * Replaces the backing list; getViewList hands out the live list, so edits through it change
     * the pages directly.
     */
    public void setViewList(List<View> viewList) {
        this.viewList = viewList;
    }
}
