// Generated code from Butter Knife. Do not modify!
package com.melmetro.southernfarmers.base;

import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melmetro.southernfarmers.R;

/**
 * Binds the toolbar, its title and its right action. The lookups are optional, so a layout
 * without a toolbar (activity_main) binds nulls instead of throwing.
 */
public class ToolbarActivity_ViewBinding<T extends ToolbarActivity> implements Unbinder {
  protected T target;

  public ToolbarActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mToolbar = finder.findOptionalViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.tvTitle = finder.findOptionalViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvRight = finder.findOptionalViewAsType(source, R.id.tvActionRight, "field 'tvRight'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is set to null at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.tvTitle = null;
    target.tvRight = null;

    this.target = null;
  }
}
