/*
 * Butter Knife binder for the comment row holder: bind builds a
 * CommentAdapter$CommentHolder_ViewBinding over source and returns it as the Unbinder.
 */
package com.melmetro.southernfarmers.ui.comment.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CommentAdapter$CommentHolder_ViewBinder implements ViewBinder<CommentAdapter.CommentHolder> {
  @Override
  public Unbinder bind(Finder finder, CommentAdapter.CommentHolder target, Object source) {
    return new CommentAdapter$CommentHolder_ViewBinding<>(target, finder, source);
  }
}
