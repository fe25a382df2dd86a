// Stand-in for the game engine bridge: logs the events handed to the engine.
package com.valrera.android.sdk.utils;

import android.util.Log;

public class UnityNative {

    private static final String TAG = "UnityNative";

    public static void OnEvent(String name) {
        Log.i(TAG, name);
    }

    public static void OnEventString(String name, String json) {
        Log.i(TAG, name + " " + json);
    }
}
