/*
 * Hands the activity, finder and source to a new ExpertDetailActivity_ViewBinding, which does all
 * the view lookup and listener wiring.
 */
package com.melmetro.southernfarmers.ui.index.icon.expert.view.detail;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ExpertDetailActivity_ViewBinder implements ViewBinder<ExpertDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, ExpertDetailActivity target, Object source) {
    return new ExpertDetailActivity_ViewBinding<>(target, finder, source);
  }
}
