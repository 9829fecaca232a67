/*
 * Butter Knife binder that creates a LivesFragments_ViewBinding for the target and source, whose
 * Unbinder later releases the bindings.
 */
package com.melmetro.southernfarmers.ui.index.icon.live.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LivesFragments_ViewBinder implements ViewBinder<LivesFragments> {
  @Override
  public Unbinder bind(Finder finder, LivesFragments target, Object source) {
    return new LivesFragments_ViewBinding<>(target, finder, source);
  }
}
