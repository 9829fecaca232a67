/*
 * Butter Knife binder that creates an ExchangeFragment_ViewBinding for the target fragment from
 * the finder and source.
 */
package com.melmetro.southernfarmers.ui.exchange.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ExchangeFragment_ViewBinder implements ViewBinder<ExchangeFragment> {
  @Override
  public Unbinder bind(Finder finder, ExchangeFragment target, Object source) {
    return new ExchangeFragment_ViewBinding<>(target, finder, source);
  }
}
