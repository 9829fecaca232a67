/*
 * Connects ExchangeHolder to its view binding: bind creates an
 * ExchangeAdapter$ExchangeHolder_ViewBinding, whose constructor looks up every view, and returns
 * it as the Unbinder that later clears them.
 */
package com.melmetro.southernfarmers.ui.exchange.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ExchangeAdapter$ExchangeHolder_ViewBinder implements ViewBinder<ExchangeAdapter.ExchangeHolder> {
  @Override
  public Unbinder bind(Finder finder, ExchangeAdapter.ExchangeHolder target, Object source) {
    return new ExchangeAdapter$ExchangeHolder_ViewBinding<>(target, finder, source);
  }
}
