package app.util2;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences by key. Values are read back with the type of the default passed in (String,
 * Boolean, Integer, Long, Float); the plain get/put calls use the file "SP_FILENAME_NORMAL", the
 * *File calls a file of the caller's choice (per user, per search history...).
 */
public class SpUtils {

    public static final String FILE_NAME = "SP_FILENAME_NORMAL";

    public static void put(Context context, String key, Object value) {
        putToFile(context, FILE_NAME, key, value);
    }

    public static Object get(Context context, String key, Object defaultValue) {
        return getFromFile(context, FILE_NAME, key, defaultValue);
    }

    public static void putLong(Context context, String key, long value) {
        prefs(context, FILE_NAME).edit().putLong(key, value).apply();
    }

    public static void putToFile(Context context, String fileName, String key, Object value) {
        SharedPreferences.Editor editor = prefs(context, fileName).edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            editor.putString(key, value.toString());
        }
        editor.apply();
    }

    /**
     * The stored value, or defaultValue when the key is missing or was stored with another type.
     */
    public static Object getFromFile(Context context, String fileName, String key, Object defaultValue) {
        SharedPreferences sp = prefs(context, fileName);
        try {
            if (defaultValue instanceof Boolean) {
                return sp.getBoolean(key, (Boolean) defaultValue);
            } else if (defaultValue instanceof Integer) {
                return sp.getInt(key, (Integer) defaultValue);
            } else if (defaultValue instanceof Long) {
                return sp.getLong(key, (Long) defaultValue);
            } else if (defaultValue instanceof Float) {
                return sp.getFloat(key, (Float) defaultValue);
            } else {
                return sp.getString(key, defaultValue == null ? null : defaultValue.toString());
            }
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public static void remove(Context context, String fileName, String key) {
        prefs(context, fileName).edit().remove(key).apply();
    }

    public static void clear(Context context, String fileName) {
        prefs(context, fileName).edit().clear().apply();
    }

    private static SharedPreferences prefs(Context context, String fileName) {
        return context.getApplicationContext().getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }
}
