/*
 * Binds an ExpertAdapter.ExpertHolder by constructing an ExpertAdapter$ExpertHolder_ViewBinding
 * over the given source view.
 */
package com.melmetro.southernfarmers.ui.index.icon.expert.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ExpertAdapter$ExpertHolder_ViewBinder implements ViewBinder<ExpertAdapter.ExpertHolder> {
  @Override
  public Unbinder bind(Finder finder, ExpertAdapter.ExpertHolder target, Object source) {
    return new ExpertAdapter$ExpertHolder_ViewBinding<>(target, finder, source);
  }
}
