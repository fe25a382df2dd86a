/*
 * The red-packet config answer. BaseRespBean's code and msg wrap a Data payload that fastjson
 * fills by field name, and XSBusiSdk.isBusiOpen reads data.busiOpen.
 */
package com.valrera.android.xsbusi.module;

import java.util.List;

/**
 * 红包配置
 */
public class RedPacketConfigV2 extends BaseRespBean<RedPacketConfigV2.Data> {

    public static class Data {
        // 业务开关
        public boolean busiOpen;
        /**
         * Win-reward tiers, each in the shape of Reward1 and covering a range of success counts.
         */
        public List<Reward1> reward1Cfg;
        public Reward5Cfg reward5Cfg;
        public ChaiCfg chaiCfg;
        public AntiConfig antiConfig;
        public int fullvideo;
        public int playTime;
        public int[] doublevalue;
        public float[] dailyTaskReward;
        public float[] achiveTaskReward;
    }

    /**
     * 拆红包配置: cd in seconds, reward as {min, max}
     */
    public static class ChaiCfg {
        public int cd;
        public float[] reward;
    }
}
