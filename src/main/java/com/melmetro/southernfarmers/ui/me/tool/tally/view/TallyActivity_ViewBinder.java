/*
 * Creates the TallyActivity binding, which also serves as the Unbinder that releases its views and
 * listeners.
 */
package com.melmetro.southernfarmers.ui.me.tool.tally.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TallyActivity_ViewBinder implements ViewBinder<TallyActivity> {
  @Override
  public Unbinder bind(Finder finder, TallyActivity target, Object source) {
    return new TallyActivity_ViewBinding<>(target, finder, source);
  }
}
