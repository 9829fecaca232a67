/*
 * Binds a BillActivity by creating the BillActivity_ViewBinding that assigns its views and click
 * handlers and later releases them.
 */
package com.melmetro.southernfarmers.ui.me.tool.tally.bill;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BillActivity_ViewBinder implements ViewBinder<BillActivity> {
  @Override
  public Unbinder bind(Finder finder, BillActivity target, Object source) {
    return new BillActivity_ViewBinding<>(target, finder, source);
  }
}
