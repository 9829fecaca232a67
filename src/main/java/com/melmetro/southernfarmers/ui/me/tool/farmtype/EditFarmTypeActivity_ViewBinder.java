/*
 * ButterKnife calls this factory to bind an EditFarmTypeActivity; the binding it returns is the
 * Unbinder that later releases the views.
 */
package com.melmetro.southernfarmers.ui.me.tool.farmtype;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EditFarmTypeActivity_ViewBinder implements ViewBinder<EditFarmTypeActivity> {
  @Override
  public Unbinder bind(Finder finder, EditFarmTypeActivity target, Object source) {
    return new EditFarmTypeActivity_ViewBinding<>(target, finder, source);
  }
}
