/*
 * Fills the six view fields of a NewsAdapter.NewsHolder from ids in the source view, and clears
 * them on unbind. The holder stays in target until unbind sets it to null.
 */
package com.melmetro.southernfarmers.ui.index.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melmetro.southernfarmers.R;

public class NewsAdapter$NewsHolder_ViewBinding<T extends NewsAdapter.NewsHolder> implements Unbinder {
  protected T target;

  public NewsAdapter$NewsHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each required lookup throws if its id is missing from index_list_news_item.
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvReadCount = finder.findRequiredViewAsType(source, R.id.tvReadCount, "field 'tvReadCount'", TextView.class);
    target.tvLabel = finder.findRequiredViewAsType(source, R.id.tvLabel, "field 'tvLabel'", TextView.class);
    target.tvTime = finder.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.ivCover = finder.findRequiredViewAsType(source, R.id.ivCover, "field 'ivCover'", ImageView.class);
    // The divider is looked up without a type, so any View class works for that id.
    target.line = finder.findRequiredView(source, R.id.line, "field 'line'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvReadCount = null;
    target.tvLabel = null;
    target.tvTime = null;
    target.ivCover = null;
    target.line = null;

    this.target = null;
  }
}
