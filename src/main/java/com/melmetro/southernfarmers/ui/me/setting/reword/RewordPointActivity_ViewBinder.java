/*
 * Binds a RewordPointActivity by creating a RewordPointActivity_ViewBinding, which serves as the
 * Unbinder that clears its views.
 */
package com.melmetro.southernfarmers.ui.me.setting.reword;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RewordPointActivity_ViewBinder implements ViewBinder<RewordPointActivity> {
  @Override public Unbinder bind(Finder finder, RewordPointActivity target, Object source) {
    return new RewordPointActivity_ViewBinding<>(target, finder, source);
  }
}
