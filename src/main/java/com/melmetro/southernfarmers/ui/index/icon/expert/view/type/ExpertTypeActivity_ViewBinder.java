/*
 * Butter Knife entry point for ExpertTypeActivity: bind creates an ExpertTypeActivity_ViewBinding,
 * which fills the views and is returned as the Unbinder.
 */
package com.melmetro.southernfarmers.ui.index.icon.expert.view.type;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ExpertTypeActivity_ViewBinder implements ViewBinder<ExpertTypeActivity> {
  @Override public Unbinder bind(Finder finder, final ExpertTypeActivity target, Object source) {
    return new ExpertTypeActivity_ViewBinding<>(target, finder, source);
  }
}
