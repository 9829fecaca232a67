/*
 * Butter Knife binder for PublishLogActivity: bind hands the target, finder and source to a new
 * PublishLogActivity_ViewBinding and returns that as the Unbinder.
 */
package com.melmetro.southernfarmers.ui.me.tool.log.publish;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PublishLogActivity_ViewBinder implements ViewBinder<PublishLogActivity> {

    @Override
    public Unbinder bind(Finder finder, final PublishLogActivity target, Object source) {
        return new PublishLogActivity_ViewBinding<>(target, finder, source);
    }
}
