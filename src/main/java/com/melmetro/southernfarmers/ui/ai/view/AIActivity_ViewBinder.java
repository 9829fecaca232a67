/*
 * Butter Knife entry point for AIActivity: bind wraps the target, finder and source in an
 * AIActivity_ViewBinding returned as the Unbinder.
 */
package com.melmetro.southernfarmers.ui.ai.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AIActivity_ViewBinder implements ViewBinder<AIActivity> {
  @Override
  public Unbinder bind(Finder finder, AIActivity target, Object source) {
    return new AIActivity_ViewBinding<>(target, finder, source);
  }
}
