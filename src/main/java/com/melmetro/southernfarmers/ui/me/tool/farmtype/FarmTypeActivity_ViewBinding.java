/*
 * Finds FarmTypeActivity's RecyclerView after the parent binding has handled the toolbar views,
 * and fails if the layout lacks it. unbind lets the parent clear its views first, then nulls the
 * list field.
 */
package com.melmetro.southernfarmers.ui.me.tool.farmtype;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Finder;

import com.melmetro.southernfarmers.R;
import com.melmetro.southernfarmers.base.ToolbarActivity_ViewBinding;

public class FarmTypeActivity_ViewBinding<T extends FarmTypeActivity> extends ToolbarActivity_ViewBinding<T> {

  public FarmTypeActivity_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    target.rvReportType = finder.findRequiredViewAsType(source, R.id.rvReportType, "field 'rvReportType'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FarmTypeActivity target = this.target;

    super.unbind();
    target.rvReportType = null;
  }
}
