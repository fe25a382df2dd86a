/*
 * Sends analytics events through the application context, either as a bare event id or with one
 * key-value attribute in a map.
 */
package com.belmevan.android.answer.utils;

import com.belmevan.android.answer.AppApplication;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * Reports custom events to Umeng analytics.
 */
public class UMengStatisticsUtil {

    private static final UMengStatisticsUtil sInstance = new UMengStatisticsUtil();

    public static UMengStatisticsUtil getInstance() {
        return sInstance;
    }

    public void reportOnEvent(String eventId) {
        MobclickAgent.onEvent(AppApplication.getContext(), eventId);
    }

    /**
     * One attribute per event, e.g. ("Quiz", "T3", "T3_01").
     */
    public void reportOnEvent(String eventId, String key, String value) {
        // A new map on each call, so attributes from earlier events never carry over.
        Map<String, String> map = new HashMap<>();
        map.put(key, value);
        MobclickAgent.onEvent(AppApplication.getContext(), eventId, map);
    }
}
