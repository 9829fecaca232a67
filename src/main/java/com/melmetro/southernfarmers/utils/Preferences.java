/*
 * Single app-wide wrapper over a private SharedPreferences file for string values, reached through
 * get(). The instance is created lazily from App.mContext. Writes apply asynchronously and return
 * this, so calls can be chained.
 */
package com.melmetro.southernfarmers.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.melmetro.southernfarmers.base.App;

/**
 * 类描述：本地存储（如短视频草稿 "short_video_draft"）
 */
public class Preferences {

    /**
     * Every value shares this one preferences file, so keys must be unique across features.
     */
    private static final String PREF_NAME = "app_preferences";

    /**
     * Created on first get(); App.mContext must already be set by then.
     */
    private static Preferences sInstance;

    private final SharedPreferences mPreferences;

    private Preferences(Context context) {
        mPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * synchronized so concurrent first calls still build only one instance.
     */
    public static synchronized Preferences get() {
        if (sInstance == null) {
            sInstance = new Preferences(App.mContext);
        }
        return sInstance;
    }

    /**
     * 没有保存时返回null
     */
    public String getString(String key) {
        return mPreferences.getString(key, null);
    }

    public Preferences putString(String key, String value) {
        // apply updates the in-memory value at once and writes to disk in the background, so a
        // following getString already sees it.
        mPreferences.edit().putString(key, value).apply();
        return this;
    }

    public Preferences remove(String key) {
        mPreferences.edit().remove(key).apply();
        return this;
    }
}
