/*
 * Lets the view-binding library bind a LabelActivity by creating a LabelActivity_ViewBinding,
 * which is returned as the Unbinder.
 */
package com.melmetro.southernfarmers.ui.index.label.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LabelActivity_ViewBinder implements ViewBinder<LabelActivity> {
  @Override
  public Unbinder bind(Finder finder, LabelActivity target, Object source) {
    return new LabelActivity_ViewBinding<>(target, finder, source);
  }
}
