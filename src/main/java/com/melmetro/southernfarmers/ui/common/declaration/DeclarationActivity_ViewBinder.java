/*
 * Butter Knife entry point that builds a DeclarationActivity_ViewBinding for the target and
 * returns it as the Unbinder that later releases the views.
 */
package com.melmetro.southernfarmers.ui.common.declaration;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DeclarationActivity_ViewBinder implements ViewBinder<DeclarationActivity> {
  @Override
  public Unbinder bind(Finder finder, DeclarationActivity target, Object source) {
    return new DeclarationActivity_ViewBinding<>(target, finder, source);
  }
}
