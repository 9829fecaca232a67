/*
 * Connects a NewsHolder to its views by creating the binding object, which is also returned as the
 * Unbinder that later clears them.
 */
package com.melmetro.southernfarmers.ui.index.icon.news.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NewsAdapter$NewsHolder_ViewBinder implements ViewBinder<NewsAdapter.NewsHolder> {
  @Override
  public Unbinder bind(Finder finder, NewsAdapter.NewsHolder target, Object source) {
    return new NewsAdapter$NewsHolder_ViewBinding<>(target, finder, source);
  }
}
