/*
 * Creates the LivePushActivity binding, which does every lookup and click hookup in its
 * constructor and undoes them when unbind is called.
 */
package com.melmetro.southernfarmers.ui.me.live.push;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LivePushActivity_ViewBinder implements ViewBinder<LivePushActivity> {
  @Override
  public Unbinder bind(Finder finder, LivePushActivity target, Object source) {
    return new LivePushActivity_ViewBinding<>(target, finder, source);
  }
}
