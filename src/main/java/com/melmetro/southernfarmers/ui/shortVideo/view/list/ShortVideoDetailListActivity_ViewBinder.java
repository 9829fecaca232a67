/*
 * Lets ButterKnife bind views for ShortVideoDetailListActivity: bind wraps the target, finder and
 * source in a new ShortVideoDetailListActivity_ViewBinding and returns it as the Unbinder.
 */
package com.melmetro.southernfarmers.ui.shortVideo.view.list;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ShortVideoDetailListActivity_ViewBinder implements ViewBinder<ShortVideoDetailListActivity> {
  @Override
  public Unbinder bind(Finder finder, ShortVideoDetailListActivity target, Object source) {
    return new ShortVideoDetailListActivity_ViewBinding<>(target, finder, source);
  }
}
