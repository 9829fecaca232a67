/*
 * Binds the release screen's views by building a ReleaseShortVideoActivity_ViewBinding from the
 * target, finder and source and returning it as the Unbinder.
 */
package com.melmetro.southernfarmers.ui.shortVideo.view.release;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ReleaseShortVideoActivity_ViewBinder implements ViewBinder<ReleaseShortVideoActivity> {
    @Override public Unbinder bind(Finder finder, ReleaseShortVideoActivity target, Object source) {
        return new ReleaseShortVideoActivity_ViewBinding<>(target, finder, source);
    }
}
