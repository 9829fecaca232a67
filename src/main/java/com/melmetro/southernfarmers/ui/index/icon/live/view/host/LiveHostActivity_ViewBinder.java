/*
 * Creates a LiveHostActivity_ViewBinding for the given activity and source, and returns it as the
 * Unbinder that later clears those bindings.
 */
package com.melmetro.southernfarmers.ui.index.icon.live.view.host;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LiveHostActivity_ViewBinder implements ViewBinder<LiveHostActivity> {
  @Override
  public Unbinder bind(Finder finder, LiveHostActivity target, Object source) {
    return new LiveHostActivity_ViewBinding<>(target, finder, source);
  }
}
