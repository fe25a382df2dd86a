/*
 * Keeps a base pair: a wall-clock time and the elapsedRealtime reading taken at that moment. The
 * pair starts from the device clock; a successful fetch of base/time/v1 replaces it with the
 * server's time, and getCurrentTime follows the server from then on.
 */
package com.valrera.android.xsbusi.service;

import android.os.SystemClock;

import com.valrera.android.xsbusi.module.BaseRespBean;

/**
 * The server's clock: its time when last fetched plus the time elapsed since; the device's clock
 * until then.
 */
public class TimeService extends BaseService<BaseRespBean<Long>> {

    private long baseTime = System.currentTimeMillis();
    /**
     * Must be taken together with baseTime; a gap between the two readings would skew every result
     * by that gap.
     */
    private long baseElapsed = SystemClock.elapsedRealtime();

    @Override
    protected boolean isExpired() {
        return config == null;
    }

    @Override
    protected boolean isUpdateBlocked() {
        return true;
    }

    @Override
    protected String getRequestAction() {
        return "base/time/v1";
    }

    @Override
    protected void onUpdateConfigSuccess() {
        baseTime = config.data;
        baseElapsed = SystemClock.elapsedRealtime();
    }

    public long getCurrentTime() {
        // elapsedRealtime is monotonic and ignores changes to the device clock. With server time
        // 1,000,000 fetched at elapsed 5,000, a call at elapsed 8,000 returns 1,003,000.
        return baseTime + SystemClock.elapsedRealtime() - baseElapsed;
    }
}
