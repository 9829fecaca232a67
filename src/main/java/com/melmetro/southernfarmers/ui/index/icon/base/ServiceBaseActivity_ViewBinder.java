/*
 * Binds a ServiceBaseActivity by constructing a ServiceBaseActivity_ViewBinding; the Unbinder it
 * returns is later used to clear those views again.
 */
package com.melmetro.southernfarmers.ui.index.icon.base;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ServiceBaseActivity_ViewBinder implements ViewBinder<ServiceBaseActivity> {
  @Override
  public Unbinder bind(Finder finder, ServiceBaseActivity target, Object source) {
    return new ServiceBaseActivity_ViewBinding<>(target, finder, source);
  }
}
