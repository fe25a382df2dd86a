/*
 * Filled by fastjson, by field name, from RedPacketConfigV2.Data.antiConfig.
 */
package com.valrera.android.xsbusi.module;

/**
 * 反作弊配置
 */
public class AntiConfig {
    public float antiReward;
    public int dailyCount;
    public int doubleValue;
}
