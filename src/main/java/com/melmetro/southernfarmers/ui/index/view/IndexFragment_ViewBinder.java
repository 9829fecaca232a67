/*
 * Binds an IndexFragment by returning a new IndexFragment_ViewBinding, whose unbind later releases
 * what it set.
 */
package com.melmetro.southernfarmers.ui.index.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class IndexFragment_ViewBinder implements ViewBinder<IndexFragment> {
  @Override
  public Unbinder bind(Finder finder, IndexFragment target, Object source) {
    return new IndexFragment_ViewBinding<>(target, finder, source);
  }
}
