// Stand-in for Umeng analytics (com.umeng.analytics.MobclickAgent): logs each page and event instead of reporting it.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class MobclickAgent {

    private static final String TAG = "MobclickAgent";

    public static void onPageStart(String pageName) {
        Log.i(TAG, "pageStart " + pageName);
    }

    public static void onPageEnd(String pageName) {
        Log.i(TAG, "pageEnd " + pageName);
    }

    /**
     * Context goes unused here, whereas Umeng's onEvent needs it to record the event.
     */
    public static void onEvent(Context context, String eventId) {
        Log.i(TAG, "event " + eventId);
    }

    public static void onEvent(Context context, String eventId, Map<String, String> map) {
        Log.i(TAG, "event " + eventId + " " + map);
    }
}
