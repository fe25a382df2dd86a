/*
 * Filled by fastjson from RedPacketConfigV2.Data.reward5Cfg.
 */
package com.valrera.android.xsbusi.module;

/**
 * Extra reward: given at success count first, then on every multiple of rate.
 */
public class Reward5Cfg {
    public int first;
    public int rate;
    public float[] reward;
}
