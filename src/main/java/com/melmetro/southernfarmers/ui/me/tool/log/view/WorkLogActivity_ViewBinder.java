/*
 * Butter Knife binder for WorkLogActivity: bind hands the target, finder and source to a new
 * WorkLogActivity_ViewBinding and returns that as the Unbinder.
 */
package com.melmetro.southernfarmers.ui.me.tool.log.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WorkLogActivity_ViewBinder implements ViewBinder<WorkLogActivity> {

    @Override
    public Unbinder bind(Finder finder, final WorkLogActivity target, Object source) {
        return new WorkLogActivity_ViewBinding<>(target, finder, source);
    }
}
