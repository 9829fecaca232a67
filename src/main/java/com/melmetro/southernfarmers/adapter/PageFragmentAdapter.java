package com.melmetro.southernfarmers.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.melmetro.lib.base.ViewPageInfo;
import com.melmetro.lib.view.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：标签页Fragment适配器，将标签栏与ViewPager关联
 * <p>
 * Each tab is a ViewPageInfo (title, tag, fragment class, arguments). After every change the
 * pages and the tab strip are rebuilt; removed tabs drop their fragments.
 */
public class PageFragmentAdapter extends FragmentStatePagerAdapter {

    private final List<ViewPageInfo> mTabs = new ArrayList<>();
    private final PagerSlidingTabStrip mTabStrip;
    private final ViewPager mViewPager;

    public PageFragmentAdapter(FragmentManager fm, PagerSlidingTabStrip tabStrip, ViewPager pager) {
        super(fm);
        this.mTabStrip = tabStrip;
        this.mViewPager = pager;
        // The strip follows the pager; it reads the adapter once the caller has set it.
        mTabStrip.setViewPager(mViewPager);
    }

    public void addTab(String title, String tag, Class<?> clss) {
        mTabs.add(new ViewPageInfo(title, tag, clss, null));
        notifyDataSetChanged();
    }

    public void addAllTab(List<ViewPageInfo> tabs) {
        if (tabs != null) {
            mTabs.addAll(tabs);
        }
        notifyDataSetChanged();
    }

    public void removeAll() {
        mTabs.clear();
        notifyDataSetChanged();
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        mTabStrip.notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        ViewPageInfo info = mTabs.get(position);
        try {
            Fragment fragment = (Fragment) info.clss.getDeclaredConstructor().newInstance();
            Bundle args = info.args;
            if (args != null) {
                fragment.setArguments(args);
            }
            return fragment;
        } catch (Exception e) {
            throw new IllegalStateException("Cannot create tab fragment " + info.clss.getName(), e);
        }
    }

    @Override
    public int getCount() {
        return mTabs.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTabs.get(position).title;
    }

    /**
     * Pages are rebuilt after every change, so replaced tabs show their new fragments.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
