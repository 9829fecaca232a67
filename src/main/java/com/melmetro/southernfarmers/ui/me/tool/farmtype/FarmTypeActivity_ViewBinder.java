/*
 * ButterKnife calls this factory to bind a FarmTypeActivity; the binding it returns is the
 * Unbinder that later releases its list view.
 */
package com.melmetro.southernfarmers.ui.me.tool.farmtype;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FarmTypeActivity_ViewBinder implements ViewBinder<FarmTypeActivity> {
  @Override
  public Unbinder bind(Finder finder, FarmTypeActivity target, Object source) {
    return new FarmTypeActivity_ViewBinding<>(target, finder, source);
  }
}
