/*
 * Builds the InfoActivity binding when bind is called, so all view lookups happen then and are
 * released later through the Unbinder it returns.
 */
package com.melmetro.southernfarmers.ui.me.info.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class InfoActivity_ViewBinder implements ViewBinder<InfoActivity> {
  @Override
  public Unbinder bind(Finder finder, InfoActivity target, Object source) {
    return new InfoActivity_ViewBinding<>(target, finder, source);
  }
}
