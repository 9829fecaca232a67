/*
 * Hands ButterKnife a binder for PerfectInfoActivity: each bind call creates a
 * PerfectInfoActivity_ViewBinding and returns it as the Unbinder.
 */
package com.melmetro.southernfarmers.ui.user.perfect;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PerfectInfoActivity_ViewBinder implements ViewBinder<PerfectInfoActivity> {
  @Override
  public Unbinder bind(Finder finder, PerfectInfoActivity target, Object source) {
    return new PerfectInfoActivity_ViewBinding<>(target, finder, source);
  }
}
