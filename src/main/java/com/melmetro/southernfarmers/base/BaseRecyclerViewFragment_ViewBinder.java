package com.melmetro.southernfarmers.base;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Found by Butter Knife for list fragments without a binder of their own, so their list fields
 * are bound.
 */
public final class BaseRecyclerViewFragment_ViewBinder implements ViewBinder<BaseRecyclerViewFragment> {
  @Override
  public Unbinder bind(Finder finder, BaseRecyclerViewFragment target, Object source) {
    return new BaseRecyclerViewFragment_ViewBinding<>(target, finder, source);
  }
}
