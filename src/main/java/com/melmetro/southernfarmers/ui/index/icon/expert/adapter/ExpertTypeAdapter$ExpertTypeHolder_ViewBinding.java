/*
 * Assigns the icon, label and row container of an ExpertTypeAdapter.ExpertTypeHolder from an
 * inflated expert-type row, looked up by resource id. The constructor fills the three fields, and
 * unbind nulls them and marks the binding used. A missing or mistyped view fails the bind, and a
 * second unbind throws.
 */
package com.melmetro.southernfarmers.ui.index.icon.expert.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melmetro.southernfarmers.R;

public class ExpertTypeAdapter$ExpertTypeHolder_ViewBinding<T extends ExpertTypeAdapter.ExpertTypeHolder> implements Unbinder {
  protected T target;

  public ExpertTypeAdapter$ExpertTypeHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.ivImg = finder.findRequiredViewAsType(source, R.id.ivImg, "field 'ivImg'", ImageView.class);
    target.tvType = finder.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
    target.llExpertType = finder.findRequiredViewAsType(source, R.id.llExpertType, "field 'llExpertType'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means this binding was already unbound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivImg = null;
    target.tvType = null;
    target.llExpertType = null;

    this.target = null;
  }
}
