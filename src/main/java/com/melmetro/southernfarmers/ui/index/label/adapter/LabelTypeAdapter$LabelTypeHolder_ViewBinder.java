/*
 * Lets the view-binding library bind a LabelTypeHolder: bind creates a
 * LabelTypeAdapter$LabelTypeHolder_ViewBinding, which looks up the views and is returned as the
 * Unbinder.
 */
package com.melmetro.southernfarmers.ui.index.label.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LabelTypeAdapter$LabelTypeHolder_ViewBinder implements ViewBinder<LabelTypeAdapter.LabelTypeHolder> {
  @Override
  public Unbinder bind(Finder finder, LabelTypeAdapter.LabelTypeHolder target, Object source) {
    return new LabelTypeAdapter$LabelTypeHolder_ViewBinding<>(target, finder, source);
  }
}
