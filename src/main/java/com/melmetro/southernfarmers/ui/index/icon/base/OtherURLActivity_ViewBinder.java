/*
 * Binds an OtherURLActivity by building an OtherURLActivity_ViewBinding; the returned Unbinder is
 * what later undoes those view lookups.
 */
package com.melmetro.southernfarmers.ui.index.icon.base;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OtherURLActivity_ViewBinder implements ViewBinder<OtherURLActivity> {
  @Override
  public Unbinder bind(Finder finder, OtherURLActivity target, Object source) {
    return new OtherURLActivity_ViewBinding<>(target, finder, source);
  }
}
