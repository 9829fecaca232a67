/*
 * Hands ButterKnife a binder for TypeActivity: each bind call creates a TypeActivity_ViewBinding
 * and returns it as the Unbinder.
 */
package com.melmetro.southernfarmers.ui.user.type;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TypeActivity_ViewBinder implements ViewBinder<TypeActivity> {
  @Override
  public Unbinder bind(Finder finder, TypeActivity target, Object source) {
    return new TypeActivity_ViewBinding<>(target, finder, source);
  }
}
