package preferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;

/**
 * Stand-in for the key-value preference library the app's SettingsStore is written against (not served by any
 * registry). It keeps the values in the app's SharedPreferences file named by the builder; the builder's second
 * argument is the library's secret, and as no cipher is known the values are stored as they are.
 */
public final class PreferenceStore {

    private final SharedPreferences preferences;

    private PreferenceStore(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public static final class Builder {
        private final String name;

        public Builder(String name, String secret) {
            this.name = name;
        }

        public PreferenceStore build() {
            return new PreferenceStore(Utils.getApp().getSharedPreferences(name, Context.MODE_PRIVATE));
        }
    }
}
