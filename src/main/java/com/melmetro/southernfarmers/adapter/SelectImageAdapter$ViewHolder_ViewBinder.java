/*
 * Creates the view binding for a SelectImageAdapter holder, handing the finder and source to
 * SelectImageAdapter$ViewHolder_ViewBinding, which does the lookups.
 */
package com.melmetro.southernfarmers.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SelectImageAdapter$ViewHolder_ViewBinder implements ViewBinder<SelectImageAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, SelectImageAdapter.ViewHolder target, Object source) {
    return new SelectImageAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
