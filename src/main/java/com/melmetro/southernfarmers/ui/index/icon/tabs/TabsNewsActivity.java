/*
 * Shows one tab per child module of a parent module. initView asks the module presenter for the
 * children and creates the pager adapter. getModuleSuccess then builds one NewsFragment page per
 * child and passes each its child module id in a bundle.
 */
package com.melmetro.southernfarmers.ui.index.icon.tabs;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.melmetro.lib.base.ViewPageInfo;
import com.melmetro.lib.view.PagerSlidingTabStrip;
import com.melmetro.southernfarmers.R;
import com.melmetro.southernfarmers.adapter.PageFragmentAdapter;
import com.melmetro.southernfarmers.base.ToolbarActivity;
import com.melmetro.southernfarmers.ui.index.icon.module.Module;
import com.melmetro.southernfarmers.ui.index.icon.module.ModuleContract;
import com.melmetro.southernfarmers.ui.index.icon.module.ModulePresenter;
import com.melmetro.southernfarmers.ui.index.icon.tabs.fragment.NewsFragment;

import java.util.ArrayList;
import java.util.List;

public class TabsNewsActivity extends ToolbarActivity<ModulePresenter> implements ModuleContract.ModuleView {

    PagerSlidingTabStrip pageTab;
    ViewPager vpFragment;

    String title;
    String moduleId;

    private PageFragmentAdapter mTabsAdapter;

    public static Intent createIntent(Context context, String title, String parent_module_id){
        Intent intent = new Intent(context, TabsNewsActivity.class);
        intent.putExtra("title",title);
        intent.putExtra("parent_module_id", parent_module_id);
        return intent;
    }

    @Override
    protected void initIntentValue() {
        super.initIntentValue();
        title = getIntent().getStringExtra("title");
        moduleId = getIntent().getStringExtra("parent_module_id");
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        tvTitle.setText(title);
    }

    @Override
    public void initView() {
        super.initView();
        // The list is requested before the adapter below is created, and getModuleSuccess uses
        // mTabsAdapter, so the result must arrive after this method returns.
        mPresenter.getList(moduleId);
        // The null check keeps a second initView call from replacing an adapter that already holds
        // tabs.
        if (mTabsAdapter == null) {
            mTabsAdapter = new PageFragmentAdapter(getSupportFragmentManager(), pageTab, vpFragment);
            vpFragment.setAdapter(mTabsAdapter);
        }

    }

    @Override
    public void getModuleSuccess(List<Module> modules) {
        List<ViewPageInfo> views = new ArrayList<>();
        for (int i = 0; i < modules.size(); i++){
            Bundle bundle = new Bundle();
            bundle.putString("child_module_id", modules.get(i).getModuleId());
            // Each tab's tag is its index as a string; for example, three modules give the tags
            // "0", "1" and "2".
            views.add(new ViewPageInfo(modules.get(i).getTitle(), i + "", NewsFragment.class, bundle));
        }
        mTabsAdapter.addAllTab(views);
        // Keeping as many offscreen pages as there are tabs keeps every fragment alive; for
        // example, three tabs give a limit of 3.
        vpFragment.setOffscreenPageLimit(mTabsAdapter.getCount());
    }

    /**
     * Errors are ignored, so a failed load leaves the pager without tabs.
     */
    @Override
    public void showError(Throwable t) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.tabs_fragment;
    }
}
