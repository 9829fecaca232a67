/*
 * Fills the six view fields of an ExpertAdapter.ExpertHolder by looking up ids in the source view,
 * and clears them on unbind. The binding keeps the holder in target from construction until unbind
 * sets it to null.
 */
package com.melmetro.southernfarmers.ui.index.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melmetro.southernfarmers.R;

public class ExpertAdapter$ExpertHolder_ViewBinding<T extends ExpertAdapter.ExpertHolder> implements Unbinder {
  protected T target;

  public ExpertAdapter$ExpertHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each required lookup throws if its id is missing from the source, so the row layout must
    // contain all six ids.
    target.ivHead = finder.findRequiredViewAsType(source, R.id.ivHead, "field 'ivHead'", ImageView.class);
    target.tvName = finder.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvTypeLabel = finder.findRequiredViewAsType(source, R.id.tvTypeLabel, "field 'tvTypeLabel'", TextView.class);
    target.tvCompanyName = finder.findRequiredViewAsType(source, R.id.tvCompanyName, "field 'tvCompanyName'", TextView.class);
    target.tvAnswerCount = finder.findRequiredViewAsType(source, R.id.tvAnswerCount, "field 'tvAnswerCount'", TextView.class);
    target.tvProblemCount = finder.findRequiredViewAsType(source, R.id.tvProblemCount, "field 'tvProblemCount'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first call ends by setting target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivHead = null;
    target.tvName = null;
    target.tvTypeLabel = null;
    target.tvCompanyName = null;
    target.tvAnswerCount = null;
    target.tvProblemCount = null;

    this.target = null;
  }
}
