/*
 * Each instance draws a fresh random UUID for configId when it is created, so ids differ between
 * instances unless the field is later overwritten.
 */
package com.valrera.android.xsbusi.module;

import java.util.UUID;

/**
 * A reward waiting to be claimed under its configId.
 */
public class RedPacketRewardConfig {
    public String configId = UUID.randomUUID().toString();
    public int source;
    public float value;
    public int type;
    public int index;
    public int times;
    public boolean hasExtraReward;
    public boolean isFullVideo;
}
