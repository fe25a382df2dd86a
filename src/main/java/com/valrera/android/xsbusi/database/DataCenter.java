/*
 * Static typed wrapper over the preferences file "xs_busi_data", opened by XSBusiSdk.init. Writes
 * use apply, so they are visible in memory at once and reach the disk later.
 */
package com.valrera.android.xsbusi.database;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's local store (SharedPreferences); init must run before any other call.
 */
public class DataCenter {

    /**
     * Null before init, so any getter or setter called earlier throws NullPointerException.
     */
    private static SharedPreferences sp;

    public static void init(Context context) {
        sp = context.getSharedPreferences("xs_busi_data", Context.MODE_PRIVATE);
    }

    public static int getInt(String key, int defValue) {
        return sp.getInt(key, defValue);
    }

    public static void putInt(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public static String getString(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public static void putString(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public static void remove(String key) {
        sp.edit().remove(key).apply();
    }
}
