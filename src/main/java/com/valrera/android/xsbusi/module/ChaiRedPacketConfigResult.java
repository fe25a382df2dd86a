/*
 * Passed to ChaiCallback; index is the red packet the result belongs to, and config is the reward
 * config when the request worked.
 */
package com.valrera.android.xsbusi.module;

/**
 * 拆红包结果; config is null when code is not 0.
 */
public class ChaiRedPacketConfigResult {
    public int code;
    public String msg;
    public int index;
    public RedPacketRewardConfig config;

    public ChaiRedPacketConfigResult(int code, String msg, int index, RedPacketRewardConfig config) {
        this.code = code;
        this.msg = msg;
        this.index = index;
        this.config = config;
    }
}
