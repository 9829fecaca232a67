/*
 * Supplies the ViewBinder hook that builds an
 * ExpertQuestionListAdapter$QuestionHolder_ViewBinding, which assigns the question row's views
 * into a QuestionHolder and returns an Unbinder to clear them.
 */
package com.melmetro.southernfarmers.ui.index.icon.expert.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ExpertQuestionListAdapter$QuestionHolder_ViewBinder implements ViewBinder<ExpertQuestionListAdapter.QuestionHolder> {
  @Override
  public Unbinder bind(Finder finder, ExpertQuestionListAdapter.QuestionHolder target,
      Object source) {
    return new ExpertQuestionListAdapter$QuestionHolder_ViewBinding<>(target, finder, source);
  }
}
