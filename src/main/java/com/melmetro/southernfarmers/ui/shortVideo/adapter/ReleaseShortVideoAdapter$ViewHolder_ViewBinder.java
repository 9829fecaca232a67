/*
 * Butter Knife binder for ReleaseShortVideoAdapter.ViewHolder; bind simply builds the binding
 * object, which looks up the views and later clears them again.
 */
package com.melmetro.southernfarmers.ui.shortVideo.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ReleaseShortVideoAdapter$ViewHolder_ViewBinder
    implements ViewBinder<ReleaseShortVideoAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, ReleaseShortVideoAdapter.ViewHolder target, Object source) {
    return new ReleaseShortVideoAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
