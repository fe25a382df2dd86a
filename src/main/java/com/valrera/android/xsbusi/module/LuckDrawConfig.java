/*
 * Luck-draw config whose public fields fastjson fills by name from the server's JSON.
 */
package com.valrera.android.xsbusi.module;

import java.util.List;

/**
 * 抽奖配置: draw points, the eight cells, the won rewards still held, and the warning flag.
 */
public class LuckDrawConfig {
    public int[] drawPoints;
    public List<LuckDrawReward> cells;
    public List<LuckDrawReward> rewards;
    public boolean warning;
}
