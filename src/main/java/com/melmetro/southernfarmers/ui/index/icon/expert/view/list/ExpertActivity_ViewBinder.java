/*
 * Butter Knife binder for ExpertActivity: bind returns an ExpertActivity_ViewBinding, which fills
 * the activity's views and, as the Unbinder, later clears them.
 */
package com.melmetro.southernfarmers.ui.index.icon.expert.view.list;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ExpertActivity_ViewBinder implements ViewBinder<ExpertActivity> {
    @Override
    public Unbinder bind(Finder finder, ExpertActivity target, Object source) {
        return new ExpertActivity_ViewBinding<>(target, finder, source);
    }
}
