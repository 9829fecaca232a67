/*
 * Connects a TabsNewsActivity to its view binding: bind creates the binding that looks up pageTab
 * and vpFragment and returns it as the Unbinder.
 */
package com.melmetro.southernfarmers.ui.index.icon.tabs;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TabsNewsActivity_ViewBinder implements ViewBinder<TabsNewsActivity> {
    @Override
    public Unbinder bind(Finder finder, TabsNewsActivity target, Object source) {
        return new TabsNewsActivity_ViewBinding<>(target, finder, source);
    }
}
