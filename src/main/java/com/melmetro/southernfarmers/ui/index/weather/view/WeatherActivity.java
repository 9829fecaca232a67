/*
 * Opens with a WeatherResult passed in through createIntent. initIntentValue reads the result back
 * before initView uses it. initView fills the fixed text views from the current weather. addDay
 * then appends one generated row per forecast day to llForecast, and text() keeps missing strings
 * out of the labels.
 */
package com.melmetro.southernfarmers.ui.index.weather.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.melmetro.southernfarmers.R;
import com.melmetro.southernfarmers.base.ToolbarActivity;
import com.melmetro.southernfarmers.ui.index.weather.WeatherResult;

/**
 * 类描述：天气详情
 * <p>
 * Shows the weather result the home page already has (extra "weather_result"): the area, the
 * current weather, wind, humidity and air quality, then one line per forecast day. Nothing is
 * requested here.
 */
public class WeatherActivity extends ToolbarActivity {

    /**
     * The key createIntent writes and initIntentValue reads; the two must stay the same.
     */
    private static final String EXTRA_WEATHER = "weather_result";

    /**
     * These views are assigned by WeatherActivity_ViewBinding, so their names must match the
     * fields set there.
     */
    TextView tvArea;
    TextView tvTemperature;
    TextView tvWeather;
    TextView tvWind;
    TextView tvHumidity;
    TextView tvAqi;
    LinearLayout llForecast;

    /**
     * Stays null if the extra is missing. initView then leaves the layout as inflated.
     */
    private WeatherResult weatherResult;

    /**
     * WeatherResult is Serializable, so the Serializable overload of putExtra carries the whole
     * object tree.
     */
    public static Intent createIntent(Context context, WeatherResult weatherResult) {
        Intent intent = new Intent(context, WeatherActivity.class);
        intent.putExtra(EXTRA_WEATHER, weatherResult);
        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.index_activity_weather;
    }

    @Override
    protected void initIntentValue() {
        super.initIntentValue();
        // This must run before initView, which reads the field.
        weatherResult = (WeatherResult) getIntent().getSerializableExtra(EXTRA_WEATHER);
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        tvTitle.setText("天气");
    }

    @Override
    public void initView() {
        super.initView();
        // With no result or no body, nothing is filled and no forecast rows are added.
        if (weatherResult == null || weatherResult.getShowapi_res_body() == null) {
            return;
        }
        WeatherResult.Body body = weatherResult.getShowapi_res_body();
        WeatherResult.Now now = body.getNow();
        if (now != null) {
            // Area and air quality are shown only when aqiDetail is present. Otherwise tvArea and
            // tvAqi keep their layout text.
            if (now.getAqiDetail() != null) {
                tvArea.setText(now.getAqiDetail().getArea());
                // Missing parts become empty strings. A null quality with aqi "42" shows "空气质量：
                // 42".
                tvAqi.setText("空气质量：" + text(now.getAqiDetail().getQuality()) + "  " + text(now.getAqiDetail().getAqi()));
            }
            tvTemperature.setText(text(now.getTemperature()) + "°");
            tvWeather.setText(now.getWeather());
            tvWind.setText("风向风力：" + text(now.getWind_direction()) + " " + text(now.getWind_power()));
            tvHumidity.setText("湿度：" + text(now.getSd()));
        }
        // Rows are appended in f1, f2, f3 order, and each null day is skipped.
        addDay(body.getF1());
        addDay(body.getF2());
        addDay(body.getF3());
    }

    /**
     * 一天的预报：日期、白天/夜间天气、最高/最低气温
     */
    private void addDay(WeatherResult.Day day) {
        // A missing day adds no row, so the list can hold fewer than three lines.
        if (day == null) {
            return;
        }
        String date = text(day.getDay());
        // yyyyMMdd is shown as MM-dd.
        if (date.length() == 8) {
            // Characters 4 and 5 become the month part and the rest the day part. A string of any
            // other length is shown unchanged.
            date = date.substring(4, 6) + "-" + date.substring(6);
        }
        TextView textView = new TextView(mContext);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        textView.setTextColor(ContextCompat.getColor(mContext, R.color.normal_text_color));
        // 12 dp is converted to pixels, truncated by the cast. At density 2.0 this gives 24 px
        // above and below.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        textView.setPadding(0, padding, 0, padding);
        // Each row reads date, day/night weather, then day/night temperatures, with missing values
        // left blank.
        textView.setText(date + "    " + text(day.getDay_weather()) + "/" + text(day.getNight_weather())
                + "    " + text(day.getDay_air_temperature()) + "°/" + text(day.getNight_air_temperature()) + "°");
        // Rows span the container's width and wrap their height.
        llForecast.addView(textView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private static String text(String value) {
        // Null and empty both map to "", so concatenation never prints "null".
        return TextUtils.isEmpty(value) ? "" : value;
    }
}
