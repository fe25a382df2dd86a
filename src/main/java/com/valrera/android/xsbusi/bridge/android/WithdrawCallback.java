/*
 * Receives the outcome of either XSBusiSdk.withdraw overload, item id or luck-draw reward.
 */
package com.valrera.android.xsbusi.bridge.android;

import com.valrera.android.xsbusi.gamemodule.WithdrawResult;

/**
 * Called on the main looper.
 */
public interface WithdrawCallback {
    void onWithdrawResult(WithdrawResult withdrawResult);
}
