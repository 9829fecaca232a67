package com.melmetro.southernfarmers.ui.index.icon.farm.view.list;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Binds a FarmActivity by creating its FarmActivity_ViewBinding; the returned Unbinder releases
 * the click listener that binding sets.
 */
public final class FarmActivity_ViewBinder implements ViewBinder<FarmActivity> {
  @Override
  public Unbinder bind(Finder finder, FarmActivity target, Object source) {
    return new FarmActivity_ViewBinding<>(target, finder, source);
  }
}
