/*
 * ButterKnife's entry point for ReportActivity: it creates a ReportActivity_ViewBinding, which
 * does the lookup and is returned as the Unbinder.
 */
package com.melmetro.southernfarmers.ui.common.report.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ReportActivity_ViewBinder implements ViewBinder<ReportActivity> {
  @Override
  public Unbinder bind(Finder finder, ReportActivity target, Object source) {
    return new ReportActivity_ViewBinding<>(target, finder, source);
  }
}
