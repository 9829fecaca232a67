/*
 * Shows experts of one type split into tabs, one tab per expert level. The type id and title come
 * from the launching intent. initView attaches a pager adapter and asks the type presenter for the
 * level list. getTypeSuccess then turns each returned level into an ExpertFragment page whose
 * arguments carry both the type id and that level's id.
 */
package com.melmetro.southernfarmers.ui.index.icon.expert.view.list;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.melmetro.lib.base.ViewPageInfo;
import com.melmetro.lib.view.PagerSlidingTabStrip;
import com.melmetro.southernfarmers.R;
import com.melmetro.southernfarmers.adapter.PageFragmentAdapter;
import com.melmetro.southernfarmers.base.ToolbarActivity;
import com.melmetro.southernfarmers.ui.common.type.Type;
import com.melmetro.southernfarmers.ui.common.type.TypeConstants;
import com.melmetro.southernfarmers.ui.common.type.TypeContract;
import com.melmetro.southernfarmers.ui.common.type.TypePresenter;
import com.melmetro.southernfarmers.ui.index.icon.expert.view.list.fragment.ExpertFragment;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;

public class ExpertActivity extends ToolbarActivity<TypePresenter> implements TypeContract.TypeView {
    String title;
    String typeId;
    @BindView(R.id.pageTab)
    PagerSlidingTabStrip pageTab;
    @BindView(R.id.vpFragment)
    ViewPager vpFragment;
    private PageFragmentAdapter mTabsAdapter;

    /**
     * Builds the launch intent; the extra keys must match the ones initIntentValue reads back.
     */
    public static Intent createIntent(Context context, String title, String typeId) {
        Intent intent = new Intent(context, ExpertActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("expert_type_id", typeId);
        return intent;
    }


    @Override
    protected void initIntentValue() {
        super.initIntentValue();
        title = getIntent().getStringExtra("title");
        typeId = getIntent().getStringExtra("expert_type_id");
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        // title is null here unless initIntentValue has already run.
        tvTitle.setText(title);
    }

    @Override
    public void initView() {
        super.initView();
        // The null check keeps one adapter across repeated initView calls instead of attaching a
        // new one to the pager.
        if (mTabsAdapter == null) {
            mTabsAdapter = new PageFragmentAdapter(getSupportFragmentManager(), pageTab, vpFragment);
            vpFragment.setAdapter(mTabsAdapter);
        }
        mPresenter.getTypes(TypeConstants.Type.EXPERT_LEVEL.value());
    }

    @Override
    public int getLayoutId() {
        return R.layout.tabs_fragment;
    }

    @Override
    public void showError(Throwable e) {

    }

    @Override
    public void getTypeSuccess(List<Type> list) {
        List<ViewPageInfo> pageInfos = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            Bundle bundle = new Bundle();
            // These keys are the ones ExpertFragment reads from its arguments, so every page
            // shares the type id and differs only by level id. With three levels, the pages are
            // tagged "0", "1" and "2" in list order.
            bundle.putString("expert_type_id", typeId);
            bundle.putString("expert_level_id", list.get(i).getTypeId());
            pageInfos.add(
                    new ViewPageInfo(list.get(i).getName(), i + "", ExpertFragment.class, bundle));
        }
        mTabsAdapter.addAllTab(pageInfos);

    }

    @Override
    public void getTypeError(Throwable e) {

    }
}
