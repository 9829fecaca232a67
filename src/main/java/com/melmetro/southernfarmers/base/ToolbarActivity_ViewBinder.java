package com.melmetro.southernfarmers.base;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Butter Knife finds this binder for subclasses that have none of their own (for example
 * AboutActivity), so their toolbar fields are bound too.
 */
public final class ToolbarActivity_ViewBinder implements ViewBinder<ToolbarActivity> {
  @Override
  public Unbinder bind(Finder finder, ToolbarActivity target, Object source) {
    return new ToolbarActivity_ViewBinding<>(target, finder, source);
  }
}
