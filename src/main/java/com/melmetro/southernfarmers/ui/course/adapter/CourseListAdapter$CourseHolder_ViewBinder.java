/*
 * Creates the CourseHolder view binding: bind builds a binding that fills the holder's view fields
 * at once and returns it as the Unbinder that later clears them.
 */
package com.melmetro.southernfarmers.ui.course.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CourseListAdapter$CourseHolder_ViewBinder implements ViewBinder<CourseListAdapter.CourseHolder> {
  @Override
  public Unbinder bind(Finder finder, CourseListAdapter.CourseHolder target, Object source) {
    return new CourseListAdapter$CourseHolder_ViewBinding<>(target, finder, source);
  }
}
