/*
 * Fills an ExpertHolder's six view fields, an avatar ImageView and five TextViews, from the item
 * view passed as source. The binding keeps its own reference to the holder, so unbind() can null
 * those fields and then mark itself cleared by dropping that reference.
 */
package com.melmetro.southernfarmers.ui.index.icon.expert.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melmetro.southernfarmers.R;

public class ExpertAdapter$ExpertHolder_ViewBinding<T extends ExpertAdapter.ExpertHolder> implements Unbinder {
  protected T target;

  public ExpertAdapter$ExpertHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Every lookup is required, so an item layout missing any of these ids fails here at bind time
    // rather than later with a null view.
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
    // Guards against a second unbind(): after the first call target is null, so a repeat throws
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivHead = null;
    target.tvName = null;
    target.tvTypeLabel = null;
    target.tvCompanyName = null;
    target.tvAnswerCount = null;
    target.tvProblemCount = null;

    // Clearing target last is what makes the check above detect an already-cleared binding.
    this.target = null;
  }
}
