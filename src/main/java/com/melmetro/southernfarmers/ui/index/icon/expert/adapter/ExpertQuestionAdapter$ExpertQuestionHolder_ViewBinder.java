/*
 * Binds an ExpertQuestionAdapter.ExpertQuestionHolder by creating an
 * ExpertQuestionAdapter$ExpertQuestionHolder_ViewBinding over the source view.
 */
package com.melmetro.southernfarmers.ui.index.icon.expert.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ExpertQuestionAdapter$ExpertQuestionHolder_ViewBinder implements ViewBinder<ExpertQuestionAdapter.ExpertQuestionHolder> {
  @Override
  public Unbinder bind(Finder finder, ExpertQuestionAdapter.ExpertQuestionHolder target,
      Object source) {
    return new ExpertQuestionAdapter$ExpertQuestionHolder_ViewBinding<>(target, finder, source);
  }
}
