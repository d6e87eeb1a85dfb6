package prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.mobile.kadian.App;

/**
 * The app's key-value settings, one SharedPreferences file. put(key, value) stores a String,
 * Integer, Long, Float or Boolean as its own type; any other value is stored as its text.
 */
public final class PreferenceStore {
    private static final String FILE_NAME = "app_preferences";
    private static volatile PreferenceStore instance;

    private final SharedPreferences prefs;

    private PreferenceStore(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static PreferenceStore getInstance() {
        if (instance == null) {
            synchronized (PreferenceStore.class) {
                if (instance == null) instance = new PreferenceStore(App.getAppContext());
            }
        }
        return instance;
    }

    public static PreferenceStore get() {
        return getInstance();
    }

    public void put(String key, Object value) {
        SharedPreferences.Editor editor = prefs.edit();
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

    public void putString(String key, String value) { prefs.edit().putString(key, value).apply(); }

    public void putInt(String key, int value) { prefs.edit().putInt(key, value).apply(); }

    public void putLong(String key, long value) { prefs.edit().putLong(key, value).apply(); }

    public void putBoolean(String key, boolean value) { prefs.edit().putBoolean(key, value).apply(); }

    /** A value stored under the key with another type reads as the default. */
    public String getString(String key, String def) {
        try {
            return prefs.getString(key, def);
        } catch (ClassCastException e) {
            return def;
        }
    }

    public int getInt(String key, int def) {
        try {
            return prefs.getInt(key, def);
        } catch (ClassCastException e) {
            return def;
        }
    }

    public long getLong(String key, long def) {
        try {
            return prefs.getLong(key, def);
        } catch (ClassCastException e) {
            return def;
        }
    }

    public boolean getBoolean(String key, boolean def) {
        try {
            return prefs.getBoolean(key, def);
        } catch (ClassCastException e) {
            return def;
        }
    }
}
