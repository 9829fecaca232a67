/*
 * Fills a log row holder's four view fields from its item view. Each lookup fails if its id is
 * missing from the row layout. unbind nulls those fields and drops the holder reference.
 */
package com.melmetro.southernfarmers.ui.me.tool.log.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melmetro.lib.view.ScrollGridView;
import com.melmetro.southernfarmers.R;

/**
 * Implements Unbinder directly, because the holder has no parent binding to chain to.
 */
public class LogAdapter$LogHolder_ViewBinding<T extends LogAdapter.LogHolder> implements Unbinder {
  protected T target;

  public LogAdapter$LogHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tvTime = finder.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvContent = finder.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.gvImage = finder.findRequiredViewAsType(source, R.id.gvImage, "field 'gvImage'", ScrollGridView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // After the first unbind has cleared target, a second call throws, so each binding can be
    // released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTime = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.gvImage = null;

    this.target = null;
  }
}
