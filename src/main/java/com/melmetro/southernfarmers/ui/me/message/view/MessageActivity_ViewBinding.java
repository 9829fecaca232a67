/*
 * Looks up the tab strip and pager in the source and assigns them to the activity's
 * package-visible fields, then nulls them again on unbind.
 */
package com.melmetro.southernfarmers.ui.me.message.view;

import butterknife.internal.Finder;

import com.melmetro.lib.view.PagerSlidingTabStrip;
import com.melmetro.southernfarmers.R;
import com.melmetro.southernfarmers.base.ToolbarActivity_ViewBinding;
import com.melmetro.southernfarmers.widget.MessageViewPager;

public class MessageActivity_ViewBinding<T extends MessageActivity> extends ToolbarActivity_ViewBinding<T> {
  public MessageActivity_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    // Required lookups, so a missing view id or a wrong view type fails at bind time instead of
    // later in initView.
    target.pageTab = finder.findRequiredViewAsType(source, R.id.pageTab, "field 'pageTab'", PagerSlidingTabStrip.class);
    target.vpFragment = finder.findRequiredViewAsType(source, R.id.vpFragment, "field 'vpFragment'", MessageViewPager.class);
  }

  @Override
  public void unbind() {
    MessageActivity target = (MessageActivity) this.target;

    // The parent unbinds its toolbar views first, and then this class releases its own two
    // references.
    super.unbind();

    target.pageTab = null;
    target.vpFragment = null;
  }
}
