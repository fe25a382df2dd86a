/*
 * Filled by fastjson; each entry of RedPacketConfigV2.Data.reward1Cfg is one of these.
 */
package com.valrera.android.xsbusi.module;

/**
 * One win-reward tier: the success counts it covers (-1 is an open bound) and the reward range.
 */
public class Reward1 {
    public int[] times;
    public float[] reward;
}
