/*
 * Hands ButterKnife a binder for ScaleActivity: each bind call creates a ScaleActivity_ViewBinding
 * and returns it as the Unbinder.
 */
package com.melmetro.southernfarmers.ui.user.scale;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ScaleActivity_ViewBinder implements ViewBinder<ScaleActivity> {
  @Override
  public Unbinder bind(Finder finder, ScaleActivity target, Object source) {
    return new ScaleActivity_ViewBinding<>(target, finder, source);
  }
}
