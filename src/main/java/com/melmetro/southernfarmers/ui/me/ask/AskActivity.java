/*
 * Shows the user's own questions as a two-tab pager, one tab listing quick questions and one
 * listing expert questions, each backed by its own fragment class. getLayoutId names the
 * tabs_fragment layout, initToolbar sets the title and initView builds the pager adapter. initView
 * reads pageTab and vpFragment, so AskActivity_ViewBinding must have filled them before it runs.
 */
package com.melmetro.southernfarmers.ui.me.ask;

import android.content.Context;
import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.melmetro.lib.view.PagerSlidingTabStrip;
import com.melmetro.southernfarmers.R;
import com.melmetro.southernfarmers.adapter.PageFragmentAdapter;
import com.melmetro.southernfarmers.base.ToolbarActivity;
import com.melmetro.southernfarmers.ui.me.ask.fragment.MeExpertQuestionFragment;
import com.melmetro.southernfarmers.ui.me.ask.fragment.MeQuestionFragment;

/**
 * Description: 我的问答
 */

public class AskActivity extends ToolbarActivity {


    PagerSlidingTabStrip pageTab;
    ViewPager vpFragment;

    private PageFragmentAdapter mTabsAdapter;

    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, AskActivity.class);
        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.tabs_fragment;
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        tvTitle.setText("我的提问");
    }

    @Override
    public void initView() {
        super.initView();
        // The adapter is created and attached to the pager only once, but the two tabs below are
        // added on every call.
        if (mTabsAdapter == null) {
            mTabsAdapter = new PageFragmentAdapter(getSupportFragmentManager(), pageTab, vpFragment);
            vpFragment.setAdapter(mTabsAdapter);
        }
        // Each tab takes a display title, a tag string ("quick" or "expert") and the fragment
        // class to instantiate.
        mTabsAdapter.addTab("快速提问", "quick", MeQuestionFragment.class);
        mTabsAdapter.addTab("专家提问", "expert", MeExpertQuestionFragment.class);
    }

}
