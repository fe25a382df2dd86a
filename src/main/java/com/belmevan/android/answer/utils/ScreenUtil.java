/*
 * Converts dp to pixels and reads display sizes from the application's resources, so the results
 * follow the current configuration and not any one activity.
 */
package com.belmevan.android.answer.utils;

import android.content.res.Resources;

import com.belmevan.android.answer.AppApplication;

public class ScreenUtil {

    public static int dpToPx(int dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel. At density 2.75, 3 dp is 8.25,
        // then 8.75, giving 8 px; 2 dp is 5.5, then 6.0, giving 6 px.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth() {
        return getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * The system's status bar height, or 0 if the platform does not define it.
     */
    public static int getStatusBarHeight() {
        int resId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? getResources().getDimensionPixelSize(resId) : 0;
    }

    private static Resources getResources() {
        return AppApplication.getContext().getResources();
    }
}
