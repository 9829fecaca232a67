/*
 * Passes a ButterKnife Finder, an ExchangeHolder and its source to a new
 * MyExchangeAdapter$ExchangeHolder_ViewBinding, which does the view lookups and is returned as the
 * Unbinder.
 */
package com.melmetro.southernfarmers.ui.me.exchange.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyExchangeAdapter$ExchangeHolder_ViewBinder implements ViewBinder<MyExchangeAdapter.ExchangeHolder> {
  @Override
  public Unbinder bind(Finder finder, MyExchangeAdapter.ExchangeHolder target, Object source) {
    return new MyExchangeAdapter$ExchangeHolder_ViewBinding<>(target, finder, source);
  }
}
