/*
 * Gives the ViewBinder entry point for QuestionCommentHolder: bind builds a binding that looks up
 * the holder's views from source and returns it as the Unbinder that later clears them.
 */
package com.melmetro.southernfarmers.ui.index.icon.expert.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ExpertQuestionCommentAdapter$QuestionCommentHolder_ViewBinder implements ViewBinder<ExpertQuestionCommentAdapter.QuestionCommentHolder> {
  @Override
  public Unbinder bind(Finder finder, ExpertQuestionCommentAdapter.QuestionCommentHolder target,
      Object source) {
    return new ExpertQuestionCommentAdapter$QuestionCommentHolder_ViewBinding<>(target, finder, source);
  }
}
