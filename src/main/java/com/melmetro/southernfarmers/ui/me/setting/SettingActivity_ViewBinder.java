/*
 * Butter Knife hook that binds a `SettingActivity` by creating a `SettingActivity_ViewBinding`
 * from the given target, finder and source.
 */
package com.melmetro.southernfarmers.ui.me.setting;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SettingActivity_ViewBinder implements ViewBinder<SettingActivity> {
  @Override
  public Unbinder bind(Finder finder, SettingActivity target, Object source) {
    return new SettingActivity_ViewBinding<>(target, finder, source);
  }
}
