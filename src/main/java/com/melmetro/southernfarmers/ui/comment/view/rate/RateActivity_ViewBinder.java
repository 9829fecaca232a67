/*
 * Creates a RateActivity_ViewBinding for the given target and source and returns it as the
 * Unbinder used to release those bindings.
 */
package com.melmetro.southernfarmers.ui.comment.view.rate;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RateActivity_ViewBinder implements ViewBinder<RateActivity> {
  @Override public Unbinder bind(Finder finder, RateActivity target, Object source) {
    return new RateActivity_ViewBinding<>(target, finder, source);
  }
}
