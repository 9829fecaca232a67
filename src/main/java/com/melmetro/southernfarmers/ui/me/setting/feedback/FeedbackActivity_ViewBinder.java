/*
 * Binds a FeedbackActivity by creating its FeedbackActivity_ViewBinding, which is returned as the
 * Unbinder that later releases its views.
 */
package com.melmetro.southernfarmers.ui.me.setting.feedback;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FeedbackActivity_ViewBinder implements ViewBinder<FeedbackActivity> {
  @Override public Unbinder bind(Finder finder, FeedbackActivity target, Object source) {
    return new FeedbackActivity_ViewBinding<>(target, finder, source);
  }
}
