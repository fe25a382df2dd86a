/*
 * Supplies the formatter that turns timestamps into per-day keys, using the device's default time
 * zone and locale.
 */
package com.belmevan.android.answer.utils;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class TimeUtil {

    /**
     * Day key of the daily records, e.g. "2024-05-01". A new instance per call, since
     * SimpleDateFormat is not thread-safe.
     */
    public static SimpleDateFormat getDateFormat() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    }
}
