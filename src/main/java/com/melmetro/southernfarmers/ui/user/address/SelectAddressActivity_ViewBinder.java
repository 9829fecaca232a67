/*
 * For each bind call, builds a SelectAddressActivity_ViewBinding over the given target and source
 * and returns it as the Unbinder that later releases those views.
 */
package com.melmetro.southernfarmers.ui.user.address;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SelectAddressActivity_ViewBinder implements ViewBinder<SelectAddressActivity> {
    @Override
    public Unbinder bind(Finder finder, SelectAddressActivity target, Object source) {
        return new SelectAddressActivity_ViewBinding<>(target, finder, source);
    }
}
