package com.melmetro.southernfarmers.base;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.melmetro.lib.base.BasePresenter;

/**
 * 类描述：带标题栏的Activity基类
 * <p>
 * The toolbar views come from ToolbarActivity_ViewBinding: the toolbar (R.id.toolbar), the centred
 * title tvTitle (R.id.tvTitle) and the right action tvRight (R.id.tvActionRight, hidden until a
 * subclass shows it). A layout without a toolbar leaves the three fields null.
 */
public abstract class ToolbarActivity<P extends BasePresenter> extends BaseActivity<P> {

    protected Toolbar mToolbar;

    //标题
    protected TextView tvTitle;

    //右侧按钮
    protected TextView tvRight;

    /**
     * The navigation button finishes the page. Subclasses that need another action replace the
     * listener after super.initToolbar().
     */
    @Override
    protected void initToolbar() {
        super.initToolbar();
        if (mToolbar != null) {
            mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    @Override
    public void initView() {
    }
}
