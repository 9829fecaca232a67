// Replacement: AnyPref preferences wrapper (net.nashlegend.anypref) over android SharedPreferences.
package net.nashlegend.anypref;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * 类描述：偏好设置工具
 * Static entry point. init(Context) keeps the application context; getDefault() is the same file
 * as PreferenceManager.getDefaultSharedPreferences. Objects are stored field by field: every
 * public, non-static, non-final field of type int, long, float, boolean or String is one key
 * (the field name) in the named file. A null String is stored as an absent key, so it reads back
 * as null. A marker key records that an object was saved, so get(cls, name, true) returns null
 * when nothing was saved or the file was cleared.
 */
public class AnyPref {

    /** Written by put(), removed by clear(); its presence means "an object is saved here". */
    private static final String SAVED_MARKER = "$$anypref.saved$$";

    private static Context sContext;

    public static void init(Context context) {
        Context app = context.getApplicationContext();
        sContext = app != null ? app : context;
    }

    private static Context context() {
        if (sContext == null) {
            throw new IllegalStateException("AnyPref.init(Context) must be called first");
        }
        return sContext;
    }

    private static SharedPreferences prefs(String name) {
        return context().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static SharedPrefs getDefault() {
        return new SharedPrefs(prefs(context().getPackageName() + "_preferences"));
    }

    /**
     * Reads an object saved by put(). When nullable is true and nothing was saved under name the
     * result is null; otherwise a no-arg-constructed instance whose fields are filled from the
     * stored keys (absent keys leave the field's default).
     */
    public static <T> T get(Class<T> clazz, String name, boolean nullable) {
        SharedPreferences sp = prefs(name);
        if (nullable && !sp.contains(SAVED_MARKER)) {
            return null;
        }
        T obj;
        try {
            java.lang.reflect.Constructor<T> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            obj = constructor.newInstance();
        } catch (Exception e) {
            throw new IllegalArgumentException(clazz.getName() + " needs a no-arg constructor", e);
        }
        for (Field field : clazz.getFields()) {
            if (!isStored(field) || !sp.contains(field.getName())) {
                continue;
            }
            String key = field.getName();
            Class<?> type = field.getType();
            try {
                if (type == int.class) {
                    field.setInt(obj, sp.getInt(key, 0));
                } else if (type == long.class) {
                    field.setLong(obj, sp.getLong(key, 0L));
                } else if (type == float.class) {
                    field.setFloat(obj, sp.getFloat(key, 0f));
                } else if (type == boolean.class) {
                    field.setBoolean(obj, sp.getBoolean(key, false));
                } else if (type == String.class) {
                    field.set(obj, sp.getString(key, null));
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        return obj;
    }

    /**
     * Saves every stored field of obj into the file name, replacing what was there. Null is
     * ignored.
     */
    public static void put(Object obj, String name) {
        if (obj == null) {
            return;
        }
        SharedPreferences.Editor editor = prefs(name).edit();
        editor.clear();
        for (Field field : obj.getClass().getFields()) {
            if (!isStored(field)) {
                continue;
            }
            String key = field.getName();
            Class<?> type = field.getType();
            try {
                if (type == int.class) {
                    editor.putInt(key, field.getInt(obj));
                } else if (type == long.class) {
                    editor.putLong(key, field.getLong(obj));
                } else if (type == float.class) {
                    editor.putFloat(key, field.getFloat(obj));
                } else if (type == boolean.class) {
                    editor.putBoolean(key, field.getBoolean(obj));
                } else if (type == String.class) {
                    String value = (String) field.get(obj);
                    if (value != null) {
                        editor.putString(key, value);
                    }
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        editor.putBoolean(SAVED_MARKER, true);
        editor.commit();
    }

    /**
     * Empties the file name, so a later nullable get() returns null.
     */
    public static void clear(Class<?> clazz, String name) {
        prefs(name).edit().clear().commit();
    }

    private static boolean isStored(Field field) {
        int m = field.getModifiers();
        if (Modifier.isStatic(m) || Modifier.isFinal(m) || field.isSynthetic()) {
            return false;
        }
        Class<?> t = field.getType();
        return t == int.class || t == long.class || t == float.class || t == boolean.class || t == String.class;
    }
}
