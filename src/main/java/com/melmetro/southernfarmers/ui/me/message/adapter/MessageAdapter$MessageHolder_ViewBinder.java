package com.melmetro.southernfarmers.ui.me.message.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Lets ButterKnife bind a MessageHolder: bind creates a MessageAdapter$MessageHolder_ViewBinding,
 * which looks the holder's views up in source and is returned as the Unbinder that later clears
 * them.
 */
public final class MessageAdapter$MessageHolder_ViewBinder implements ViewBinder<MessageAdapter.MessageHolder> {
  @Override
  public Unbinder bind(Finder finder, MessageAdapter.MessageHolder target, Object source) {
    return new MessageAdapter$MessageHolder_ViewBinding<>(target, finder, source);
  }
}
