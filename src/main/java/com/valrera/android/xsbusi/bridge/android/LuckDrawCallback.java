/*
 * Receives the result of XSBusiSdk.luckDraw, with the won reward's type and value.
 */
package com.valrera.android.xsbusi.bridge.android;

import com.valrera.android.xsbusi.gamemodule.LuckDrawResult;

/**
 * Called on the main looper.
 */
public interface LuckDrawCallback {
    void onLuckDrawComplete(LuckDrawResult result);
}
