/*
 * Creates the LiveDetailActivity view binding, which binds the activity's annotated views and
 * click handlers from the given source.
 */
package com.melmetro.southernfarmers.ui.index.icon.live.view.detail;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LiveDetailActivity_ViewBinder implements ViewBinder<LiveDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, LiveDetailActivity target, Object source) {
    return new LiveDetailActivity_ViewBinding<>(target, finder, source);
  }
}
