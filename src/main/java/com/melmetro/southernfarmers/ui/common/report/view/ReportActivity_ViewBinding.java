/*
 * Binds the report list RecyclerView into ReportActivity on top of the superclass bindings, and
 * clears it again in unbind.
 */
package com.melmetro.southernfarmers.ui.common.report.view;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Finder;

import com.melmetro.southernfarmers.R;
import com.melmetro.southernfarmers.base.ToolbarActivity_ViewBinding;

public class ReportActivity_ViewBinding<T extends ReportActivity> extends ToolbarActivity_ViewBinding<T> {
  public ReportActivity_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    // Throws if the bound layout has no RecyclerView with this id.
    target.rvReportType = finder.findRequiredViewAsType(source, R.id.rvReportType, "field 'rvReportType'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ReportActivity target = this.target;

    super.unbind();

    target.rvReportType = null;
  }
}
