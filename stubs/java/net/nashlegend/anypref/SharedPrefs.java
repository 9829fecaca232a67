// Replacement: AnyPref's SharedPrefs (net.nashlegend.anypref) over android SharedPreferences.
package net.nashlegend.anypref;

import android.content.SharedPreferences;

/**
 * 类描述：单个偏好文件
 * getX reads at once; putX writes at once (apply) and returns this, so calls chain; commit()
 * writes synchronously.
 */
public class SharedPrefs {

    private final SharedPreferences preferences;
    private SharedPreferences.Editor editor;

    SharedPrefs(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    private SharedPreferences.Editor editor() {
        if (editor == null) {
            editor = preferences.edit();
        }
        return editor;
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public long getLong(String key, long defValue) {
        return preferences.getLong(key, defValue);
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public SharedPrefs putBoolean(String key, boolean value) {
        editor().putBoolean(key, value).apply();
        return this;
    }

    public SharedPrefs putInt(String key, int value) {
        editor().putInt(key, value).apply();
        return this;
    }

    public SharedPrefs putLong(String key, long value) {
        editor().putLong(key, value).apply();
        return this;
    }

    public SharedPrefs putString(String key, String value) {
        editor().putString(key, value).apply();
        return this;
    }

    public boolean commit() {
        return editor().commit();
    }
}
