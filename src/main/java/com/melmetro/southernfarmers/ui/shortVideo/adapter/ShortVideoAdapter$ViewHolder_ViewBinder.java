/*
 * Butter Knife binder for ShortVideoAdapter.ViewHolder that returns a new binding for the given
 * holder and source; that binding is the Unbinder.
 */
package com.melmetro.southernfarmers.ui.shortVideo.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ShortVideoAdapter$ViewHolder_ViewBinder
    implements ViewBinder<ShortVideoAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, ShortVideoAdapter.ViewHolder target, Object source) {
    return new ShortVideoAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
