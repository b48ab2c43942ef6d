/*
 * A thin string store over the private "config" preferences file. Each getInstance makes a new
 * wrapper, but all of them read and write that one file, so a value put through one wrapper is
 * seen by the others.
 */
package support.tools.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The remote config values, kept in the app's SharedPreferences.
 */
public class ConfigStore {

    public SharedPreferences preferences;

    public ConfigStore(Context context) {
        preferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    public static ConfigStore getInstance(Context context) {
        return new ConfigStore(context);
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public void putString(String key, String value) {
        // apply updates the in-memory map at once and writes to disk in the background, so a
        // getString right after sees the new value.
        preferences.edit().putString(key, value).apply();
    }
}
