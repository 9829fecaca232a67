/*
 * Fetches the weather for a city. getWeather passes the name straight to the model, with no
 * public-parameter map. It then reports the result or the error to the view through the contract's
 * two callbacks.
 */
package com.melmetro.southernfarmers.ui.index.weather.view;

import com.melmetro.lib.net.SimpleSubscriber;
import com.melmetro.southernfarmers.ui.index.weather.WeatherResult;

/**
 * 天气
 */
public class WeatherPresenter extends WeatherContract.WeatherPresenter {

    @Override
    public void getWeather(String city) {
        mRxManager.add(mModel.getWeather(city)
                .subscribe(new SimpleSubscriber<WeatherResult>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Errors go to getWeatherError rather than a shared showError.
                        mView.getWeatherError(e);
                    }

                    @Override
                    public void onNext(WeatherResult result) {
                        super.onNext(result);
                        mView.getWeatherSuccess(result);
                    }
                }));
    }

    @Override
    public <M> M getmModel() {
        // A new WeatherModel is built each call; the cast to M is unchecked.
        return (M) new WeatherModel();
    }
}
