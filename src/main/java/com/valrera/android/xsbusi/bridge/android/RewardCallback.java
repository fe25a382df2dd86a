/*
 * Receives the outcome of claiming a red packet through XSBusiSdk.getRedPacketReward.
 */
package com.valrera.android.xsbusi.bridge.android;

import com.valrera.android.xsbusi.gamemodule.RedPacketRewardResult;

/**
 * Called on the main looper.
 */
public interface RewardCallback {
    void onRedPacketReward(RedPacketRewardResult result);
}
