/*
 * One shape for grid cells and won rewards; LuckDrawResult copies only rewardType and rewardValue
 * from it.
 */
package com.valrera.android.xsbusi.module;

/**
 * A lucky-draw cell, or a won reward the server holds until expireTimeStamp. rewardType 1 is the
 * cash gift.
 */
public class LuckDrawReward {
    public int rewardId;
    public int rewardType;
    public float rewardValue;
    public long expireTimeStamp;
}
