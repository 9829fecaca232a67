/*
 * ButterKnife's entry point for an EditActivity; all view lookup and listener wiring happens in
 * EditActivity_ViewBinding.
 */
package com.melmetro.southernfarmers.ui.me.info.edit;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EditActivity_ViewBinder implements ViewBinder<EditActivity> {
  @Override
  public Unbinder bind(Finder finder, EditActivity target, Object source) {
    return new EditActivity_ViewBinding<>(target, finder, source);
  }
}
