/*
 * For each bind call, builds an EditAddressActivity_ViewBinding over the given target and source
 * and returns it as the Unbinder that later releases those views.
 */
package com.melmetro.southernfarmers.ui.user.address;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EditAddressActivity_ViewBinder implements ViewBinder<EditAddressActivity> {
    @Override
    public Unbinder bind(Finder finder, EditAddressActivity target, Object source) {
        return new EditAddressActivity_ViewBinding<>(target, finder, source);
    }
}
