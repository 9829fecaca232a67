/*
 * Binds a BillAdapter.BillHolder by creating the binding object that looks up its text views,
 * returned as the Unbinder that later releases them.
 */
package com.melmetro.southernfarmers.ui.me.tool.tally.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BillAdapter$BillHolder_ViewBinder implements ViewBinder<BillAdapter.BillHolder> {
  @Override
  public Unbinder bind(Finder finder, BillAdapter.BillHolder target, Object source) {
    return new BillAdapter$BillHolder_ViewBinding<>(target, finder, source);
  }
}
