/*
 * Lets ButterKnife bind an AskActivity by creating an AskActivity_ViewBinding, which fills the
 * views and later clears them on unbind.
 */
package com.melmetro.southernfarmers.ui.me.ask;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AskActivity_ViewBinder implements ViewBinder<AskActivity> {
  @Override
  public Unbinder bind(Finder finder, AskActivity target, Object source) {
    return new AskActivity_ViewBinding<>(target, finder, source);
  }
}
