/*
 * Gives ButterKnife a binder for LiveFragment that creates a LiveFragment_ViewBinding, whose
 * Unbinder later clears the bound view.
 */
package com.melmetro.southernfarmers.ui.index.search.fragment.live;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LiveFragment_ViewBinder implements ViewBinder<LiveFragment> {
  @Override
  public Unbinder bind(Finder finder, LiveFragment target, Object source) {
    return new LiveFragment_ViewBinding<>(target, finder, source);
  }
}
