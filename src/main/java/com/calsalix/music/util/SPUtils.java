package com.calsalix.music.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.calsalix.music.app.App;

/**
 * The app's SharedPreferences.
 */
public class SPUtils {
    private static final String NAME = "music";
    private final SharedPreferences sp;

    private SPUtils(Context context) {
        sp = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * Reads the running App each time (the system keeps one SharedPreferences a name), so the
     * values follow the app that is running.
     */
    public static SPUtils getInstance() {
        return new SPUtils(App.getInstance());
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public String getString(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public void putString(String key, String value) {
        sp.edit().putString(key, value).apply();
    }
}
