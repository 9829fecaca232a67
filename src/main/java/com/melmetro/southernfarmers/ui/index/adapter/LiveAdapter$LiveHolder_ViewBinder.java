/*
 * Creates the binding for a LiveAdapter holder by building LiveAdapter$LiveHolder_ViewBinding,
 * which does the work.
 */
package com.melmetro.southernfarmers.ui.index.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LiveAdapter$LiveHolder_ViewBinder implements ViewBinder<LiveAdapter.LiveHolder> {
  @Override
  public Unbinder bind(Finder finder, LiveAdapter.LiveHolder target, Object source) {
    return new LiveAdapter$LiveHolder_ViewBinding<>(target, finder, source);
  }
}
