/*
 * Butter Knife binder that creates a SubscribeActivity_ViewBinding for the target and returns it
 * as the Unbinder that later undoes those bindings.
 */
package com.melmetro.southernfarmers.ui.me.subscribe;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class SubscribeActivity_ViewBinder implements ViewBinder<SubscribeActivity> {
  @Override public Unbinder bind(Finder finder, SubscribeActivity target, Object source) {
    return new SubscribeActivity_ViewBinding<>(target, finder, source);
  }
}
