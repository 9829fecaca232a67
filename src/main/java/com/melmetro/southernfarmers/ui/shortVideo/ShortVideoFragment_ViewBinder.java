/*
 * Binds ShortVideoFragment's views: bind returns a ShortVideoFragment_ViewBinding that finds the
 * fragment's views in source through the given Finder.
 */
package com.melmetro.southernfarmers.ui.shortVideo;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

@SuppressWarnings({"unchecked", "UnusedDeclaration"})
public final class ShortVideoFragment_ViewBinder implements ViewBinder<ShortVideoFragment> {
  @Override
  public Unbinder bind(Finder finder, ShortVideoFragment target, Object source) {
    return new ShortVideoFragment_ViewBinding<>(target, finder, source);
  }
}
