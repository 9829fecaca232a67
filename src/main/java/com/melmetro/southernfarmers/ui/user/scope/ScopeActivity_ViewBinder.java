/*
 * Hands ButterKnife a binder for ScopeActivity: each bind call creates a ScopeActivity_ViewBinding
 * and returns it as the Unbinder.
 */
package com.melmetro.southernfarmers.ui.user.scope;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ScopeActivity_ViewBinder implements ViewBinder<ScopeActivity> {
  @Override
  public Unbinder bind(Finder finder, ScopeActivity target, Object source) {
    return new ScopeActivity_ViewBinding<>(target, finder, source);
  }
}
