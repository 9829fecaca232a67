/*
 * Butter Knife binding for the release-topic row. The constructor finds the divider and topic text
 * in the source and stores them on the holder. unbind nulls those fields and the target, so a
 * second unbind call fails.
 */
package com.melmetro.southernfarmers.ui.shortVideo.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melmetro.southernfarmers.R;

public class ReleaseShortVideoAdapter$ViewHolder_ViewBinding<T extends ReleaseShortVideoAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public ReleaseShortVideoAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredView fails when the id is absent, so the layout must contain view_divider and
    // tv_topic.
    target.dividerView = finder.findRequiredView(source, R.id.view_divider, "field 'dividerView'");
    target.tvTopic = finder.findRequiredViewAsType(source, R.id.tv_topic, "field 'tvTopic'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice, because target is cleared at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.dividerView = null;
    target.tvTopic = null;

    this.target = null;
  }
}
