/*
 * Supplies the ViewBinder hook that builds an ExpertTypeAdapter$ExpertTypeHolder_ViewBinding to
 * fill and later clear an ExpertTypeHolder's three views.
 */
package com.melmetro.southernfarmers.ui.index.icon.expert.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ExpertTypeAdapter$ExpertTypeHolder_ViewBinder implements ViewBinder<ExpertTypeAdapter.ExpertTypeHolder> {
  @Override
  public Unbinder bind(Finder finder, ExpertTypeAdapter.ExpertTypeHolder target,
      Object source) {
    return new ExpertTypeAdapter$ExpertTypeHolder_ViewBinding<>(target, finder, source);
  }
}
