package com.melmetro.southernfarmers.ui.index.weather;

import java.io.Serializable;

/**
 * 天气
 * Bare reply of the weather service (no JsonEntity envelope). Field names are the service's keys.
 * The whole result travels to WeatherActivity in an Intent, so it and every nested class are
 * Serializable.
 */
public class WeatherResult implements Serializable {

    private Body showapi_res_body;

    public Body getShowapi_res_body() {
        return showapi_res_body;
    }

    /**
     * The payload: the current weather and the forecasts for today and the next two days.
     */
    public static class Body implements Serializable {
        private Now now;
        private Day f1;
        private Day f2;
        private Day f3;

        public Now getNow() {
            return now;
        }

        public Day getF1() {
            return f1;
        }

        public Day getF2() {
            return f2;
        }

        public Day getF3() {
            return f3;
        }
    }

    /**
     * The current weather. temperature is in degrees Celsius, sd the relative humidity.
     */
    public static class Now implements Serializable {
        private String temperature;
        private String weather;
        private String wind_direction;
        private String wind_power;
        private String sd;
        private AqiDetail aqiDetail;

        public String getTemperature() {
            return temperature;
        }

        public String getWeather() {
            return weather;
        }

        public String getWind_direction() {
            return wind_direction;
        }

        public String getWind_power() {
            return wind_power;
        }

        public String getSd() {
            return sd;
        }

        public AqiDetail getAqiDetail() {
            return aqiDetail;
        }
    }

    /**
     * Air quality of the area the weather was asked for.
     */
    public static class AqiDetail implements Serializable {
        private String area;
        private String aqi;
        private String quality;

        public String getArea() {
            return area;
        }

        public String getAqi() {
            return aqi;
        }

        public String getQuality() {
            return quality;
        }
    }

    /**
     * One day's forecast; day is the date as yyyyMMdd.
     */
    public static class Day implements Serializable {
        private String day;
        private String day_weather;
        private String night_weather;
        private String day_air_temperature;
        private String night_air_temperature;

        public String getDay() {
            return day;
        }

        public String getDay_weather() {
            return day_weather;
        }

        public String getNight_weather() {
            return night_weather;
        }

        public String getDay_air_temperature() {
            return day_air_temperature;
        }

        public String getNight_air_temperature() {
            return night_air_temperature;
        }
    }
}
