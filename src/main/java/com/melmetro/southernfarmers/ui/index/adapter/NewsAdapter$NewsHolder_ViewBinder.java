/*
 * Creates the binding for a NewsAdapter holder by building NewsAdapter$NewsHolder_ViewBinding,
 * which does the lookups.
 */
package com.melmetro.southernfarmers.ui.index.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NewsAdapter$NewsHolder_ViewBinder implements ViewBinder<NewsAdapter.NewsHolder> {
  @Override
  public Unbinder bind(Finder finder, NewsAdapter.NewsHolder target, Object source) {
    return new NewsAdapter$NewsHolder_ViewBinding<>(target, finder, source);
  }
}
