/*
 * Shows the user's collections as a tab strip over a ViewPager, with one fragment class per kind
 * of collected item. The tab strip and pager views are injected by the generated view binding.
 * initView builds the shared PageFragmentAdapter and registers seven tabs.
 */
package com.melmetro.southernfarmers.ui.me.collect;

import android.content.Context;
import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.melmetro.lib.view.PagerSlidingTabStrip;
import com.melmetro.southernfarmers.R;
import com.melmetro.southernfarmers.adapter.PageFragmentAdapter;
import com.melmetro.southernfarmers.base.ToolbarActivity;
import com.melmetro.southernfarmers.ui.me.collect.fragment.ask.AskFragment;
import com.melmetro.southernfarmers.ui.me.collect.fragment.course.CourseFragment;
import com.melmetro.southernfarmers.ui.me.collect.fragment.exchange.ExchangeFragment;
import com.melmetro.southernfarmers.ui.me.collect.fragment.farm.FarmFragment;
import com.melmetro.southernfarmers.ui.me.collect.fragment.live.LiveFragment;
import com.melmetro.southernfarmers.ui.me.collect.fragment.news.NewsFragment;
import com.melmetro.southernfarmers.ui.me.collect.fragment.shortVideo.ShortVideoFragment;

/**
 * 我的收藏
 */
public class CollectActivity extends ToolbarActivity {
  /**
   * Set by CollectActivity_ViewBinding from the layout; both views must exist in tabs_fragment.
   */
  PagerSlidingTabStrip pageTab;
  ViewPager vpFragment;
  private PageFragmentAdapter mTabsAdapter;

  /**
   * Starts this screen; it takes no extras.
   */
  public static Intent createIntent(Context context) {
    return new Intent(context, CollectActivity.class);
  }

  @Override protected void initToolbar() {
    super.initToolbar();
    tvTitle.setText("我的收藏");
  }

  @Override public void initView() {
    super.initView();
    if (mTabsAdapter == null) {
      // The adapter is given both the tab strip and the pager, so the tabs and pages stay in step.
      mTabsAdapter = new PageFragmentAdapter(getSupportFragmentManager(), pageTab, vpFragment);
      vpFragment.setAdapter(mTabsAdapter);
    }
    // Adding order fixes the page index: question-and-answer is page 0 and live is page 6; the
    // second argument is each tab's tag.
    mTabsAdapter.addTab("问答", "ask", AskFragment.class);
    mTabsAdapter.addTab("交流", "exchange", ExchangeFragment.class);
    mTabsAdapter.addTab("资讯", "news", NewsFragment.class);
    mTabsAdapter.addTab("课程", "course", CourseFragment.class);
    mTabsAdapter.addTab("农资", "farm", FarmFragment.class);
    mTabsAdapter.addTab("短视频", "shortVideo", ShortVideoFragment.class);
    mTabsAdapter.addTab("直播", "live", LiveFragment.class);
    // Keeps one page on each side of the current one alive.
    vpFragment.setOffscreenPageLimit(1);
  }

  @Override public int getLayoutId() {
    return R.layout.tabs_fragment;
  }
}
