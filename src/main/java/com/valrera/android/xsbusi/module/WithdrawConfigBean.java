/*
 * Passed to WithdrawConfigCallback; each entry of withdrawConfigs is one withdrawal option the
 * user can pick.
 */
package com.valrera.android.xsbusi.module;

import java.util.List;

/**
 * 提现配置
 */
public class WithdrawConfigBean {
    public int level;
    public int daysLogin;
    public int dayCount;
    public int withdrawMode;
    public List<String> tipBarList;
    public List<WithdrawItemV3> withdrawConfigs;
}
