package com.valrera.android.xsbusi.module;

import java.util.List;

/**
 * 提现记录列表
 */
public class WithdrawRecordList extends BaseRespBean<List<WithdrawRecord>> {
}
