/*
 * Builds the Butter Knife binding object for an exchange detail holder, passing it the target
 * holder, the view finder and the root view or object to search.
 */
package com.melmetro.southernfarmers.ui.exchange.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ExchangeCommentAdapter$ExchangeDetailHolder_ViewBinder implements ViewBinder<ExchangeCommentAdapter.ExchangeDetailHolder> {
  @Override
  public Unbinder bind(Finder finder, ExchangeCommentAdapter.ExchangeDetailHolder target, Object source) {
    return new ExchangeCommentAdapter$ExchangeDetailHolder_ViewBinding<>(target, finder, source);
  }
}
