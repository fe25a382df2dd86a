/*
 * One entry of a WithdrawRecordList page; amount and status stay as the server's strings.
 */
package com.valrera.android.xsbusi.module;

/**
 * 提现记录: time in milliseconds.
 */
public class WithdrawRecord {
    public String amount;
    public String status;
    public long time;
}
