/*
 * Lets the view-binding library bind a LabelOneHolder: bind creates a
 * LabelOneAdapter$LabelOneHolder_ViewBinding, which looks up the row's views and is returned as
 * the Unbinder.
 */
package com.melmetro.southernfarmers.ui.index.label.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LabelOneAdapter$LabelOneHolder_ViewBinder implements ViewBinder<LabelOneAdapter.LabelOneHolder> {
  @Override
  public Unbinder bind(Finder finder, LabelOneAdapter.LabelOneHolder target, Object source) {
    return new LabelOneAdapter$LabelOneHolder_ViewBinding<>(target, finder, source);
  }
}
