/*
 * Result holder set once in its constructor and passed to RewardCallback; configId names the
 * reward config the claim was made for.
 */
package com.valrera.android.xsbusi.gamemodule;

/**
 * 领取红包结果: value is what was paid, multiple the factor applied.
 */
public class RedPacketRewardResult {
    public int code;
    public String msg;
    public String configId;
    public int multiple;
    public float value;

    public RedPacketRewardResult(int code, String msg, String configId, int multiple, float value) {
        this.code = code;
        this.msg = msg;
        this.configId = configId;
        this.multiple = multiple;
        this.value = value;
    }
}
