/*
 * Thin static front: events are passed on to UnityNative, and the bound WeChat profile and the
 * current time are read from the shared services.
 */
package com.valrera.android.xsbusi;

import com.valrera.android.sdk.utils.UnityNative;
import com.valrera.android.xsbusi.service.TimeService;
import com.valrera.android.xsbusi.service.WithdrawServiceV3;

/**
 * Events, the bound user and the server's time.
 */
public class XSSdk {

    public static void onEvent(String name) {
        UnityNative.OnEvent(name);
    }

    public static void onEvent(String name, String json) {
        UnityNative.OnEventString(name, json);
    }

    /**
     * The bound WeChat profile as a JSON object (wx_uname, wx_uavatar); "{}" while unbound.
     */
    public static String getUserInfo() {
        String userInfo = ServiceManager.getService(WithdrawServiceV3.class).getUserInfo();
        // Returning "{}" instead of null lets callers parse the result as a JSON object whether or
        // not an account is bound.
        return userInfo == null ? "{}" : userInfo;
    }

    public static long getCurrentTime() {
        return ServiceManager.getService(TimeService.class).getCurrentTime();
    }
}
