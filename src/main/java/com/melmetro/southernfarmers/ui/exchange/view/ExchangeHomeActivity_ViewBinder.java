/*
 * Hands an ExchangeHomeActivity to a new ExchangeHomeActivity_ViewBinding, whose constructor does
 * all view lookup and listener wiring; the returned Unbinder undoes it.
 */
package com.melmetro.southernfarmers.ui.exchange.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ExchangeHomeActivity_ViewBinder implements ViewBinder<ExchangeHomeActivity> {
  @Override public Unbinder bind(Finder finder, ExchangeHomeActivity target, Object source) {
    return new ExchangeHomeActivity_ViewBinding<>(target, finder, source);
  }
}
