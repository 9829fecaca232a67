/*
 * Hands ButterKnife the binding object that fills and later clears WeatherActivity's view fields.
 */
package com.melmetro.southernfarmers.ui.index.weather.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WeatherActivity_ViewBinder implements ViewBinder<WeatherActivity> {
  @Override
  public Unbinder bind(Finder finder, WeatherActivity target, Object source) {
    // Each bind call builds a new binding for the given target and source.
    return new WeatherActivity_ViewBinding<>(target, finder, source);
  }
}
