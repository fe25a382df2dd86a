/*
 * Debounces taps for the whole app with one shared timestamp, so a tap on any view counts against
 * the last tap accepted on any other view.
 */
package com.belmevan.android.answer.utils;

import android.os.SystemClock;

public class FastClickUtil {

    private static final int MIN_CLICK_DELAY_TIME = 500;

    /**
     * Starts 500 ms in the past, so the very first tap is accepted even when elapsedRealtime is 0:
     * the interval is then 500, not under 500.
     */
    private static long sLastClickTime = -MIN_CLICK_DELAY_TIME;

    /**
     * True when a click comes less than 500 ms after the last accepted one; such a click is
     * dropped and does not restart the interval. A click at the same instant or before it (the
     * clock was reset) is accepted.
     */
    public static boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        long interval = now - sLastClickTime;
        if (interval > 0 && interval < MIN_CLICK_DELAY_TIME) {
            return true;
        }
        sLastClickTime = now;
        return false;
    }
}
