/*
 * Creates the Butter Knife binding for a QuestionCommentHolder: bind passes the target, finder and
 * source to a new QuestionCommentHolder_ViewBinding, which does every view lookup.
 */
package com.melmetro.southernfarmers.ui.ask.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class QuestionCommentAdapter$QuestionCommentHolder_ViewBinder implements ViewBinder<QuestionCommentAdapter.QuestionCommentHolder> {
  @Override
  public Unbinder bind(Finder finder, QuestionCommentAdapter.QuestionCommentHolder target,
      Object source) {
    return new QuestionCommentAdapter$QuestionCommentHolder_ViewBinding<>(target, finder, source);
  }
}
