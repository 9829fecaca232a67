/*
 * Fills AskActivity's pageTab and vpFragment from the matching layout ids after the toolbar
 * binding has bound its own views, and clears both fields on unbind.
 */
package com.melmetro.southernfarmers.ui.me.ask;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Finder;

import com.melmetro.lib.view.PagerSlidingTabStrip;
import com.melmetro.southernfarmers.R;
import com.melmetro.southernfarmers.base.ToolbarActivity_ViewBinding;

public class AskActivity_ViewBinding<T extends AskActivity> extends ToolbarActivity_ViewBinding<T> {
  public AskActivity_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    // findRequiredViewAsType throws if the id is absent or the view has another type, so both
    // fields are non-null after construction.
    target.pageTab = finder.findRequiredViewAsType(source, R.id.pageTab, "field 'pageTab'", PagerSlidingTabStrip.class);
    target.vpFragment = finder.findRequiredViewAsType(source, R.id.vpFragment, "field 'vpFragment'", ViewPager.class);
  }

  @Override
  public void unbind() {
    // Read into a local before super.unbind, which may clear this.target, so the fields below can
    // still be reset.
    T target = this.target;

    super.unbind();

    target.pageTab = null;
    target.vpFragment = null;
  }
}
