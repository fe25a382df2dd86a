/*
 * Receives the withdrawal options that XSBusiSdk.getNewWithdrawConfig fetches, including the items
 * and tip texts.
 */
package com.valrera.android.xsbusi.bridge.android;

import com.valrera.android.xsbusi.module.WithdrawConfigBean;

/**
 * Called on the main looper.
 */
public interface WithdrawConfigCallback {
    void onWithdrawConfigGet(WithdrawConfigBean withdrawConfigBean);
}
