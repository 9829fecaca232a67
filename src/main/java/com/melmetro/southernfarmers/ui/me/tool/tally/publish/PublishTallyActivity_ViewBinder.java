/*
 * Creates the binding for a PublishTallyActivity; the returned PublishTallyActivity_ViewBinding is
 * also the Unbinder that later releases its views and listeners.
 */
package com.melmetro.southernfarmers.ui.me.tool.tally.publish;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PublishTallyActivity_ViewBinder
    implements ViewBinder<PublishTallyActivity> {
  @Override
  public Unbinder bind(Finder finder, PublishTallyActivity target, Object source) {
    return new PublishTallyActivity_ViewBinding<>(target, finder, source);
  }
}
