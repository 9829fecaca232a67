/*
 * Returns a ModifyPassActivity_ViewBinding for the target, which binds the password fields and the
 * submit action and serves as the Unbinder.
 */
package com.melmetro.southernfarmers.ui.user.modify;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ModifyPassActivity_ViewBinder implements ViewBinder<ModifyPassActivity> {
  @Override
  public Unbinder bind(Finder finder, ModifyPassActivity target, Object source) {
    return new ModifyPassActivity_ViewBinding<>(target, finder, source);
  }
}
