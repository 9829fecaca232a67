/*
 * Looks up the type title and the label grid of one type item inside source and stores them in the
 * holder. unbind nulls both fields again.
 */
package com.melmetro.southernfarmers.ui.index.label.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melmetro.lib.view.ScrollGridView;
import com.melmetro.southernfarmers.R;

public class LabelTypeAdapter$LabelTypeHolder_ViewBinding<T extends LabelTypeAdapter.LabelTypeHolder> implements Unbinder {
  protected T target;

  public LabelTypeAdapter$LabelTypeHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tvType = finder.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
    target.gvLabelType = finder.findRequiredViewAsType(source, R.id.gvLabelType, "field 'gvLabelType'", ScrollGridView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvType = null;
    target.gvLabelType = null;

    this.target = null;
  }
}
