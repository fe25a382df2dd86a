/*
 * One entry of WithdrawConfigBean.withdrawConfigs; balance is kept as a string, so no float
 * rounding happens here.
 */
package com.valrera.android.xsbusi.module;

/**
 * 提现档位: type 1 is the new-user item, 2 the others; residue is the withdrawals left.
 */
public class WithdrawItemV3 {
    public int id;
    public int type;
    public String balance;
    public int residue;
    public String tipBar1;
    public int totalDdays;
    public int totalLevel;
}
