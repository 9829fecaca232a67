/*
 * Creates bindings for a QuestionHolder: bind passes the holder, Finder and source to a new
 * QuestionAdapter$QuestionHolder_ViewBinding and returns it as the Unbinder.
 */
package com.melmetro.southernfarmers.ui.ask.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class QuestionAdapter$QuestionHolder_ViewBinder implements ViewBinder<QuestionAdapter.QuestionHolder> {
  @Override
  public Unbinder bind(final Finder finder, final QuestionAdapter.QuestionHolder target, Object source) {
    return new QuestionAdapter$QuestionHolder_ViewBinding<>(target, finder, source);
  }
}
