/*
 * Binds a ChangeIconActivity by building a ChangeIconActivity_ViewBinding, whose unbind() later
 * detaches its views and listener.
 */
package com.melmetro.southernfarmers.ui.index.icon.change;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChangeIconActivity_ViewBinder implements ViewBinder<ChangeIconActivity> {
  @Override
  public Unbinder bind(Finder finder, ChangeIconActivity target, Object source) {
    return new ChangeIconActivity_ViewBinding<>(target, finder, source);
  }
}
