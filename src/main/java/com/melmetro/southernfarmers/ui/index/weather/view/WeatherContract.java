/*
 * Declares the weather screen's contract. The model turns a city name into an observable
 * WeatherResult, and the presenter asks it and reports either the result or the error to the view.
 */
package com.melmetro.southernfarmers.ui.index.weather.view;

import com.melmetro.lib.base.BaseModel;
import com.melmetro.lib.base.BasePresenter;
import com.melmetro.lib.base.BaseView;
import com.melmetro.southernfarmers.ui.index.weather.WeatherResult;

import rx.Observable;

/**
 * 天气
 */
public interface WeatherContract {

    /**
     * Unlike the other models, this one yields the result type directly, with no wrapper to
     * unwrap.
     */
    interface WeatherModel extends BaseModel {
        /**
         * area is the city name the weather is asked for.
         */
        Observable<WeatherResult> getWeather(String area);
    }

    interface WeatherView extends BaseView {
        void getWeatherSuccess(WeatherResult weatherResult);

        /**
         * Receives the raw Throwable from the request.
         */
        void getWeatherError(Throwable t);
    }

    abstract class WeatherPresenter extends BasePresenter<WeatherModel, WeatherView> {
        /**
         * The city string is passed to the model's area parameter.
         */
        public abstract void getWeather(String city);
    }
}
