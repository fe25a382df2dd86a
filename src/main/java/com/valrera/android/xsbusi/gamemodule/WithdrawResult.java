/*
 * Outcome of a withdrawal, passed to WithdrawCallback; msg carries the server's text.
 */
package com.valrera.android.xsbusi.gamemodule;

/**
 * 提现结果: code 0 is success.
 */
public class WithdrawResult {
    public int code;
    public String msg;

    public WithdrawResult(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }
}
