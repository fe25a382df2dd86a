/*
 * Receives the result of a chai red-packet request made through XSBusiSdk.getChaiRedPacketConfig.
 */
package com.valrera.android.xsbusi.bridge.android;

import com.valrera.android.xsbusi.module.ChaiRedPacketConfigResult;

/**
 * Called on the main looper.
 */
public interface ChaiCallback {
    void onRedPacketConfigGet(ChaiRedPacketConfigResult result);
}
