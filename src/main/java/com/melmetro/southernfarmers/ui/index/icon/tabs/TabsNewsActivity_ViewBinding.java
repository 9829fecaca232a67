/*
 * Looks up the tab strip and pager views for TabsNewsActivity after the parent binding runs, and
 * clears them again on unbind.
 */
package com.melmetro.southernfarmers.ui.index.icon.tabs;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Finder;

import com.melmetro.lib.view.PagerSlidingTabStrip;
import com.melmetro.southernfarmers.R;
import com.melmetro.southernfarmers.base.ToolbarActivity_ViewBinding;

public class TabsNewsActivity_ViewBinding<T extends TabsNewsActivity> extends ToolbarActivity_ViewBinding<T> {

    public TabsNewsActivity_ViewBinding(T target, Finder finder, Object source) {
        super(target, finder, source);

        // A view missing from the layout makes the required lookup fail, and the error text names
        // the field.
        target.pageTab = finder.findRequiredViewAsType(source, R.id.pageTab, "field 'pageTab'", PagerSlidingTabStrip.class);
        target.vpFragment = finder.findRequiredViewAsType(source, R.id.vpFragment, "field 'vpFragment'", ViewPager.class);
    }

    @Override
    public void unbind() {
        // The target is read before super.unbind() so its fields can still be cleared afterward.
        T target = this.target;
        super.unbind();

        target.pageTab = null;
        target.vpFragment = null;
    }
}
