/*
 * Lets ButterKnife bind a LiveFragment by creating a LiveFragment_ViewBinding for the given finder
 * and source; the returned Unbinder later clears those views.
 */
package com.melmetro.southernfarmers.ui.me.collect.fragment.live;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LiveFragment_ViewBinder implements ViewBinder<LiveFragment> {
    @Override
    public Unbinder bind(Finder finder, LiveFragment target, Object source) {
        return new LiveFragment_ViewBinding<>(target, finder, source);
    }
}
