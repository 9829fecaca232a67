/*
 * Binds a ShareActivity by creating a ShareActivity_ViewBinding, the Unbinder that releases its
 * views and click listener.
 */
package com.melmetro.southernfarmers.ui.me.share;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ShareActivity_ViewBinder implements ViewBinder<ShareActivity> {
  @Override public Unbinder bind(Finder finder, ShareActivity target, Object source) {
    return new ShareActivity_ViewBinding<>(target, finder, source);
  }
}
