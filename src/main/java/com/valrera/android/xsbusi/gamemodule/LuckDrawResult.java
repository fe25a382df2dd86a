/*
 * Flattens a draw outcome for the callback, copying only the reward's type and value; the reward
 * id and expiry are not passed on.
 */
package com.valrera.android.xsbusi.gamemodule;

import com.valrera.android.xsbusi.module.LuckDrawReward;

/**
 * 抽奖结果: the won reward's fields when code is 0.
 */
public class LuckDrawResult {
    public int code;
    public String msg;
    public int rewardType;
    public float rewardValue;

    public LuckDrawResult(int code, String msg, LuckDrawReward reward) {
        this.code = code;
        this.msg = msg;
        // With a null reward, rewardType and rewardValue stay 0.
        if (reward != null) {
            rewardType = reward.rewardType;
            rewardValue = reward.rewardValue;
        }
    }
}
