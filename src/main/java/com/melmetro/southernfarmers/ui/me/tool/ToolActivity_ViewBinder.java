/*
 * Butter Knife binder for ToolActivity that creates a ToolActivity_ViewBinding for the target and
 * returns it as the Unbinder that later releases those bindings.
 */
package com.melmetro.southernfarmers.ui.me.tool;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class ToolActivity_ViewBinder implements ViewBinder<ToolActivity> {
  @Override public Unbinder bind(Finder finder, ToolActivity target, Object source) {
    return new ToolActivity_ViewBinding<>(target, finder, source);
  }
}
