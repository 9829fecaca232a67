/*
 * Connects binding to NewsDeatilActivity: bind creates a NewsDeatilActivity_ViewBinding for the
 * target and source, which is returned as the Unbinder.
 */
package com.melmetro.southernfarmers.ui.index.icon.news.detail;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NewsDeatilActivity_ViewBinder implements ViewBinder<NewsDeatilActivity> {
  @Override public Unbinder bind(Finder finder, NewsDeatilActivity target, Object source) {
    return new NewsDeatilActivity_ViewBinding<>(target, finder, source);
  }
}
