/*
 * Creates the CollectActivity view binding for Butter Knife when the activity is bound.
 */
package com.melmetro.southernfarmers.ui.me.collect;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CollectActivity_ViewBinder implements ViewBinder<CollectActivity> {
  @Override
  public Unbinder bind(Finder finder, CollectActivity target, Object source) {
    return new CollectActivity_ViewBinding<>(target, finder, source);
  }
}
