/*
 * Binds views for the chat fragment: bind returns a new AIFragment_ViewBinding built from the
 * given fragment, finder and source.
 */
package com.melmetro.southernfarmers.ui.ai.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AIFragment_ViewBinder implements ViewBinder<AIFragment> {
  @Override
  public Unbinder bind(Finder finder, AIFragment target, Object source) {
    return new AIFragment_ViewBinding<>(target, finder, source);
  }
}
