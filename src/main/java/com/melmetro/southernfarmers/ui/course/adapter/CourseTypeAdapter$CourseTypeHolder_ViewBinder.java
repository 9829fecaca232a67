/*
 * Creates the CourseTypeHolder view binding: bind builds a binding that fills the holder's view
 * fields at once and returns it as the Unbinder that clears them.
 */
package com.melmetro.southernfarmers.ui.course.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CourseTypeAdapter$CourseTypeHolder_ViewBinder implements ViewBinder<CourseTypeAdapter.CourseTypeHolder> {
  @Override
  public Unbinder bind(Finder finder, CourseTypeAdapter.CourseTypeHolder target, Object source) {
    return new CourseTypeAdapter$CourseTypeHolder_ViewBinding<>(target, finder, source);
  }
}
