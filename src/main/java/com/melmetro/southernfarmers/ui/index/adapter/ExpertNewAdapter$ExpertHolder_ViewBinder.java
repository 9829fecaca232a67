/*
 * Creates the binding for an ExpertNewAdapter holder by building
 * ExpertNewAdapter$ExpertHolder_ViewBinding, which performs the lookups and clearing.
 */
package com.melmetro.southernfarmers.ui.index.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ExpertNewAdapter$ExpertHolder_ViewBinder implements ViewBinder<ExpertNewAdapter.ExpertHolder> {
  @Override
  public Unbinder bind(Finder finder, ExpertNewAdapter.ExpertHolder target, Object source) {
    return new ExpertNewAdapter$ExpertHolder_ViewBinding<>(target, finder, source);
  }
}
