/*
 * Fills a NewsHolder's view fields from its layout and clears them again. The constructor looks up
 * five required views by id in source and assigns each to its holder field; unbind nulls those
 * fields and the stored target.
 */
package com.melmetro.southernfarmers.ui.index.icon.news.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melmetro.southernfarmers.R;

public class NewsAdapter$NewsHolder_ViewBinding<T extends NewsAdapter.NewsHolder> implements Unbinder {
  protected T target;

  public NewsAdapter$NewsHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required, so a missing id or a view of the wrong type fails here, and the
    // quoted field name identifies which one.
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvReadCount = finder.findRequiredViewAsType(source, R.id.tvReadCount, "field 'tvReadCount'", TextView.class);
    target.tvLabel = finder.findRequiredViewAsType(source, R.id.tvLabel, "field 'tvLabel'", TextView.class);
    target.tvTime = finder.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.ivCover = finder.findRequiredViewAsType(source, R.id.ivCover, "field 'ivCover'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvReadCount = null;
    target.tvLabel = null;
    target.tvTime = null;
    target.ivCover = null;

    this.target = null;
  }
}
