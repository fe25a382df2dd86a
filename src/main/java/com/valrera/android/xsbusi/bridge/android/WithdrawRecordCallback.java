/*
 * Receives one page of withdrawal history requested through XSBusiSdk.getWithdrawRecord.
 */
package com.valrera.android.xsbusi.bridge.android;

import com.valrera.android.xsbusi.module.WithdrawRecordList;

/**
 * Called on the main looper.
 */
public interface WithdrawRecordCallback {
    void onWithdrawRecordResult(WithdrawRecordList withdrawRecordList);
}
