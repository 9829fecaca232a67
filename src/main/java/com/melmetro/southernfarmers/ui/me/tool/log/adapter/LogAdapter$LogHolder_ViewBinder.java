/*
 * ButterKnife calls this factory to bind a LogAdapter.LogHolder; the binding it returns is the
 * Unbinder that clears that row's view fields.
 */
package com.melmetro.southernfarmers.ui.me.tool.log.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LogAdapter$LogHolder_ViewBinder implements ViewBinder<LogAdapter.LogHolder> {
  @Override
  public Unbinder bind(Finder finder, LogAdapter.LogHolder target, Object source) {
    return new LogAdapter$LogHolder_ViewBinding<>(target, finder, source);
  }
}
