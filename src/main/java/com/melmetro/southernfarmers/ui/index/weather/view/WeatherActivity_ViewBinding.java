/*
 * Binds WeatherActivity's view fields by resource id and clears them again on unbind. Binding
 * first runs the toolbar binding in the base class, then looks up the seven weather views. unbind
 * resets the same fields to null.
 */
package com.melmetro.southernfarmers.ui.index.weather.view;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Finder;

import com.melmetro.southernfarmers.R;
import com.melmetro.southernfarmers.base.ToolbarActivity_ViewBinding;

public class WeatherActivity_ViewBinding<T extends WeatherActivity> extends ToolbarActivity_ViewBinding<T> {
  public WeatherActivity_ViewBinding(T target, Finder finder, Object source) {
    // The base toolbar views are bound first, before the weather views below.
    super(target, finder, source);

    // findRequiredViewAsType fails if the id is absent or the view is not a TextView. The layout
    // must therefore contain every id here.
    target.tvArea = finder.findRequiredViewAsType(source, R.id.tvArea, "field 'tvArea'", TextView.class);
    target.tvTemperature = finder.findRequiredViewAsType(source, R.id.tvTemperature, "field 'tvTemperature'", TextView.class);
    target.tvWeather = finder.findRequiredViewAsType(source, R.id.tvWeather, "field 'tvWeather'", TextView.class);
    target.tvWind = finder.findRequiredViewAsType(source, R.id.tvWind, "field 'tvWind'", TextView.class);
    target.tvHumidity = finder.findRequiredViewAsType(source, R.id.tvHumidity, "field 'tvHumidity'", TextView.class);
    target.tvAqi = finder.findRequiredViewAsType(source, R.id.tvAqi, "field 'tvAqi'", TextView.class);
    target.llForecast = finder.findRequiredViewAsType(source, R.id.llForecast, "field 'llForecast'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The target is held in a local before super.unbind() runs, so the fields below are cleared on
    // that object.
    T target = this.target;

    super.unbind();

    // Nulling the references lets the views be released with the activity.
    target.tvArea = null;
    target.tvTemperature = null;
    target.tvWeather = null;
    target.tvWind = null;
    target.tvHumidity = null;
    target.tvAqi = null;
    target.llForecast = null;
  }
}
