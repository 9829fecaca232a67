/*
 * ButterKnife calls bind() to wire a PhoneCodeActivity; the returned binding is the Unbinder that
 * later releases its views and listeners.
 */
package com.melmetro.southernfarmers.ui.user.code;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PhoneCodeActivity_ViewBinder implements ViewBinder<PhoneCodeActivity> {
  @Override
  public Unbinder bind(Finder finder, PhoneCodeActivity target, Object source) {
    return new PhoneCodeActivity_ViewBinding<>(target, finder, source);
  }
}
