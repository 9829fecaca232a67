/*
 * Butter Knife binding that looks up the tab strip and pager from the layout and stores them into
 * CollectActivity, then clears them again on unbind.
 */
package com.melmetro.southernfarmers.ui.me.collect;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Finder;

import com.melmetro.lib.view.PagerSlidingTabStrip;
import com.melmetro.southernfarmers.R;
import com.melmetro.southernfarmers.base.ToolbarActivity_ViewBinding;

public class CollectActivity_ViewBinding<T extends CollectActivity> extends ToolbarActivity_ViewBinding<T> {
  public CollectActivity_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    // Required lookups: a missing view or a wrong type raises an error, with the quoted field name
    // in the message.
    target.pageTab = finder.findRequiredViewAsType(source, R.id.pageTab, "field 'pageTab'", PagerSlidingTabStrip.class);
    target.vpFragment = finder.findRequiredViewAsType(source, R.id.vpFragment, "field 'vpFragment'", ViewPager.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local first, and its two fields are nulled after the base class
    // has unbound the toolbar views.
    CollectActivity target = this.target;
    super.unbind();

    target.pageTab = null;
    target.vpFragment = null;
  }
}
