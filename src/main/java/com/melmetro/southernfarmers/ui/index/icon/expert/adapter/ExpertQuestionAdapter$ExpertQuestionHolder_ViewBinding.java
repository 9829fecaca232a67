/*
 * Fills the question holder's three TextViews, content, time and solved label, from the row view
 * given as source, each lookup being required. unbind() nulls those fields and then drops its own
 * holder reference to record that it has been cleared.
 */
package com.melmetro.southernfarmers.ui.index.icon.expert.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melmetro.southernfarmers.R;

public class ExpertQuestionAdapter$ExpertQuestionHolder_ViewBinding<T extends ExpertQuestionAdapter.ExpertQuestionHolder> implements Unbinder {
  protected T target;

  public ExpertQuestionAdapter$ExpertQuestionHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tvContent = finder.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.tvTime = finder.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvSolve = finder.findRequiredViewAsType(source, R.id.tvSolve, "field 'tvSolve'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind() finds target already null and throws, rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvContent = null;
    target.tvTime = null;
    target.tvSolve = null;

    this.target = null;
  }
}
