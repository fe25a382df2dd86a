/*
 * Sends error-level messages to Logcat, under the caller's tag or, when none is given, under the
 * fixed tag "LogUtil".
 */
package com.belmevan.android.answer.utils;

import android.util.Log;

import com.belmevan.android.answer.AppConstant;

/**
 * Logs only while AppConstant.isDebug is on.
 */
public class LogUtil {

    private static final String TAG = "LogUtil";

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        if (AppConstant.isDebug) {
            Log.e(tag, msg);
        }
    }
}
