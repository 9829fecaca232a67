package com.melmetro.southernfarmers.base;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Found by Butter Knife for list activities without a binder of their own (for example
 * ConcernActivity and the comment pages), so their toolbar and list fields are bound.
 */
public final class BaseRecyclerActivity_ViewBinder implements ViewBinder<BaseRecyclerActivity> {
  @Override
  public Unbinder bind(Finder finder, BaseRecyclerActivity target, Object source) {
    return new BaseRecyclerActivity_ViewBinding<>(target, finder, source);
  }
}
