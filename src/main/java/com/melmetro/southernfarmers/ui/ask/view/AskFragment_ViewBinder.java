/*
 * Gives Butterknife a new AskFragment_ViewBinding, built from the target, finder and source, as
 * the Unbinder for this fragment.
 */
package com.melmetro.southernfarmers.ui.ask.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * 问一问
 */

public final class AskFragment_ViewBinder implements ViewBinder<AskFragment> {
    @Override
    public Unbinder bind(Finder finder, AskFragment target, Object source) {
        return new AskFragment_ViewBinding<AskFragment>(target, finder, source);
    }
}
