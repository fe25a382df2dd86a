/*
 * Shows toasts from the application context, so no activity is needed; callers must still be on a
 * thread with a Looper, such as the main thread.
 */
package com.belmevan.android.answer.utils;

import android.widget.Toast;

import com.belmevan.android.answer.AppApplication;

public class ToastUtil {

    public static void showShort(String msg) {
        Toast.makeText(AppApplication.getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void showLong(String msg) {
        Toast.makeText(AppApplication.getContext(), msg, Toast.LENGTH_LONG).show();
    }
}
