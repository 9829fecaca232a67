/*
 * Lets ButterKnife bind a CourseTotalHolder by creating a ViewBinding, which finds the holder's
 * views in the given source and can later clear them.
 */
package com.melmetro.southernfarmers.ui.course.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CourseTotalAdapter$CourseTotalHolder_ViewBinder implements ViewBinder<CourseTotalAdapter.CourseTotalHolder> {
  @Override
  public Unbinder bind(Finder finder, CourseTotalAdapter.CourseTotalHolder target, Object source) {
    return new CourseTotalAdapter$CourseTotalHolder_ViewBinding<>(target, finder, source);
  }
}
