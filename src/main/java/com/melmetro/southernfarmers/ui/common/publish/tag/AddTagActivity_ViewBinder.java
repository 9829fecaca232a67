/*
 * Creates the AddTagActivity binding when ButterKnife asks this binder to bind an activity's
 * views.
 */
package com.melmetro.southernfarmers.ui.common.publish.tag;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AddTagActivity_ViewBinder implements ViewBinder<AddTagActivity> {
  @Override
  public Unbinder bind(Finder finder, final AddTagActivity target, Object source) {
    return new AddTagActivity_ViewBinding<>(target, finder, source);
  }
}
