/*
 * Typed get and put pairs over the preferences file "quiz_config". Writes go through apply, so
 * later reads see them at once while the disk write happens in the background.
 */
package com.belmevan.android.answer.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.belmevan.android.answer.AppApplication;

/**
 * The app's one preferences file, looked up through the current application on every call.
 */
public class SharedPreferencesUtil {

    private static final String SP_NAME = "quiz_config";

    private static final SharedPreferencesUtil sInstance = new SharedPreferencesUtil();

    public static SharedPreferencesUtil getInstance() {
        return sInstance;
    }

    /**
     * Gives "" for a missing key.
     */
    public String getString(String key) {
        return sp().getString(key, "");
    }

    public void putString(String key, String value) {
        // apply updates the in-memory copy at once and writes to disk asynchronously; it gives no
        // result to check, and the other put methods work the same way.
        sp().edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp().getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return sp().getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        sp().edit().putInt(key, value).apply();
    }

    public long getLong(String key, long defValue) {
        return sp().getLong(key, defValue);
    }

    public void putLong(String key, long value) {
        sp().edit().putLong(key, value).apply();
    }

    private SharedPreferences sp() {
        // Android caches the SharedPreferences object per name, so the lookup on every call
        // returns the same instance and does not reread the file.
        return AppApplication.getContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }
}
