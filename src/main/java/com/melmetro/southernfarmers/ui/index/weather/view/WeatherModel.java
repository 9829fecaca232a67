package com.melmetro.southernfarmers.ui.index.weather.view;

import com.melmetro.lib.net.APiUtil;
import com.melmetro.lib.net.ApiService;
import com.melmetro.southernfarmers.api.HttpServerApi;
import com.melmetro.southernfarmers.constants.HttpConstants;
import com.melmetro.southernfarmers.ui.index.weather.WeatherResult;

import rx.Observable;

/**
 * 天气
 * The weather service has its own host (HttpConstants.SERVICE_URL_WEATHER) and replies without
 * the JsonEntity envelope, so only the scheduler helper is composed.
 */
public class WeatherModel implements WeatherContract.WeatherModel {

    /**
     * Value of the Authorization header. The code holds no key for the service, so none is sent
     * (Retrofit leaves a null header out).
     */
    private static final String TOKEN = null;

    @Override
    public Observable<WeatherResult> getWeather(String area) {
        return ApiService.createApi(HttpServerApi.class, HttpConstants.SERVICE_URL_WEATHER + "/")
                .getWeather(TOKEN, area, null, null, null, null, null, null)
                .compose(APiUtil.<WeatherResult>rxSchedulerHelper());
    }
}
