/*
 * Looks up the three views of a label row inside source and stores them in the holder's fields,
 * then sets those fields back to null on unbind.
 */
package com.melmetro.southernfarmers.ui.index.label.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melmetro.southernfarmers.R;

public class LabelOneAdapter$LabelOneHolder_ViewBinding<T extends LabelOneAdapter.LabelOneHolder> implements Unbinder {
  protected T target;

  public LabelOneAdapter$LabelOneHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required and typed, so the row layout must contain all three ids with
    // matching view classes.
    target.llLabel = finder.findRequiredViewAsType(source, R.id.llLabel, "field 'llLabel'", LinearLayout.class);
    target.ivLabelOne = finder.findRequiredViewAsType(source, R.id.ivLabelOne, "field 'ivLabelOne'", ImageView.class);
    target.tvLabelOne = finder.findRequiredViewAsType(source, R.id.tvLabelOne, "field 'tvLabelOne'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target doubles as a bound flag: it is nulled at the end, so a second unbind throws instead
    // of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llLabel = null;
    target.ivLabelOne = null;
    target.tvLabelOne = null;

    this.target = null;
  }
}
