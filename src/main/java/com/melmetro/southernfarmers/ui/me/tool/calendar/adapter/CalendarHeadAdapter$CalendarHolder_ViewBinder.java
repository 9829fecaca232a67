/*
 * Builds the binding for a calendar header holder: bind passes the target, finder and source to a
 * new binding object, which does all the view lookups.
 */
package com.melmetro.southernfarmers.ui.me.tool.calendar.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CalendarHeadAdapter$CalendarHolder_ViewBinder implements ViewBinder<CalendarHeadAdapter.CalendarHolder> {
  @Override
  public Unbinder bind(Finder finder, CalendarHeadAdapter.CalendarHolder target, Object source) {
    return new CalendarHeadAdapter$CalendarHolder_ViewBinding<>(target, finder, source);
  }
}
