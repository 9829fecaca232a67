/*
 * Butter Knife binder for PublishActivity: bind passes the target, finder and source to
 * PublishActivity_ViewBinding and returns that object as the Unbinder.
 */
package com.melmetro.southernfarmers.ui.common.publish.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PublishActivity_ViewBinder implements ViewBinder<PublishActivity> {

    @Override
    public Unbinder bind(Finder finder, final PublishActivity target, Object source) {
        return new PublishActivity_ViewBinding<>(target, finder, source);
    }
}
