/*
 * Creates a new CourseDetailActivity_ViewBinding for the target on each bind call, passing the
 * finder and source through.
 */
package com.melmetro.southernfarmers.ui.course.view.detail;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CourseDetailActivity_ViewBinder implements ViewBinder<CourseDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, CourseDetailActivity target, Object source) {
    return new CourseDetailActivity_ViewBinding<>(target, finder, source);
  }
}
