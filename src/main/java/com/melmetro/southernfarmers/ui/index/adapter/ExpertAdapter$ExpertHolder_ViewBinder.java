/*
 * Creates the binding for an ExpertAdapter holder by building
 * ExpertAdapter$ExpertHolder_ViewBinding, which does all view lookup and later clearing.
 */
package com.melmetro.southernfarmers.ui.index.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ExpertAdapter$ExpertHolder_ViewBinder implements ViewBinder<ExpertAdapter.ExpertHolder> {
  @Override
  public Unbinder bind(Finder finder, ExpertAdapter.ExpertHolder target, Object source) {
    return new ExpertAdapter$ExpertHolder_ViewBinding<>(target, finder, source);
  }
}
