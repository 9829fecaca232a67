/*
 * Lets ButterKnife bind a MyQuestionAdapter.QuestionHolder by creating a
 * MyQuestionAdapter$QuestionHolder_ViewBinding over the given source. The binding holds the row's
 * views until unbind is called.
 */
package com.melmetro.southernfarmers.ui.me.ask.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyQuestionAdapter$QuestionHolder_ViewBinder implements ViewBinder<MyQuestionAdapter.QuestionHolder> {
  @Override
  public Unbinder bind(Finder finder, MyQuestionAdapter.QuestionHolder target, Object source) {
    return new MyQuestionAdapter$QuestionHolder_ViewBinding<>(target, finder, source);
  }
}
