/*
 * Binds ExpertActivity's tab strip and pager by id after the base class binds the toolbar, and
 * clears both fields on unbind.
 */
package com.melmetro.southernfarmers.ui.index.icon.expert.view.list;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Finder;

import com.melmetro.lib.view.PagerSlidingTabStrip;
import com.melmetro.southernfarmers.R;
import com.melmetro.southernfarmers.base.ToolbarActivity_ViewBinding;

public class ExpertActivity_ViewBinding<T extends ExpertActivity> extends ToolbarActivity_ViewBinding<T> {
    public ExpertActivity_ViewBinding(T target, Finder finder, Object source) {
        super(target, finder, source);
        // This is a required lookup: if the id is absent or of another type, the quoted field name
        // appears in the failure message.
        target.pageTab = finder.findRequiredViewAsType(source, R.id.pageTab, "field 'pageTab'", PagerSlidingTabStrip.class);
        target.vpFragment = finder.findRequiredViewAsType(source, R.id.vpFragment, "field 'vpFragment'", ViewPager.class);
    }

    @Override
    public void unbind() {
        T target = this.target;

        super.unbind();
        target.pageTab = null;
        target.vpFragment = null;
    }
}
