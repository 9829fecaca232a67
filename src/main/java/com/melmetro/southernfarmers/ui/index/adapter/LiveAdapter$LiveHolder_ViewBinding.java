/*
 * Fills the seven view fields of a LiveAdapter.LiveHolder from ids in the source view, and sets
 * them all to null on unbind. The binding holds the holder in target until unbind clears it.
 */
package com.melmetro.southernfarmers.ui.index.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melmetro.southernfarmers.R;

public class LiveAdapter$LiveHolder_ViewBinding<T extends LiveAdapter.LiveHolder> implements Unbinder {
  protected T target;

  public LiveAdapter$LiveHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each required lookup throws if its id is missing, so index_list_live_item must contain all
    // seven ids with these view types.
    target.ivCover = finder.findRequiredViewAsType(source, R.id.ivCover, "field 'ivCover'", ImageView.class);
    target.ivPlaying = finder.findRequiredViewAsType(source, R.id.ivPlaying, "field 'ivPlaying'", ImageView.class);
    target.tvNotPlaying = finder.findRequiredViewAsType(source, R.id.tvNotPlaying, "field 'tvNotPlaying'", TextView.class);
    target.tvViewCount = finder.findRequiredViewAsType(source, R.id.tvViewCount, "field 'tvViewCount'", TextView.class);
    target.tvStartTime = finder.findRequiredViewAsType(source, R.id.tvStartTime, "field 'tvStartTime'", TextView.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvDescription = finder.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws, since the first call ends with target set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivCover = null;
    target.ivPlaying = null;
    target.tvNotPlaying = null;
    target.tvViewCount = null;
    target.tvStartTime = null;
    target.tvTitle = null;
    target.tvDescription = null;

    this.target = null;
  }
}
