/*
 * greenDAO entity for both draw chances and won rewards. The two kinds share one row shape and are
 * told apart by recordType, so the fields one kind does not use keep their defaults.
 */
package com.belmevan.android.answer.model.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 抽奖记录. recordType 1 is a draw chance saved at a draw point (rewardPos), live for 10 minutes
 * from recordTime; type 2 is a won reward the server holds (rewardId, rewardType, rewardValue),
 * expiring rewardExpire ms after recordTime.
 */
@Entity
public class LuckDrawRecordBean {
    /**
     * Autoincrement, so the ids of deleted records are never handed out again.
     */
    @Id(autoincrement = true)
    private Long id;
    /**
     * In milliseconds, the unit of the 10-minute life and of rewardExpire; a chance with
     * recordTime 1,000,000 is live until 1,600,000 (10 × 60 × 1000 later).
     */
    private long recordTime;
    private int recordType;
    private int rewardPos;
    private int rewardId;
    private int rewardType;
    /**
     * Left unset, and so null, on draw-chance rows.
     */
    private String rewardValue;
    /**
     * A duration, not an instant: a reward saved at recordTime 5,000 with rewardExpire 3,000
     * expires at 8,000.
     */
    private long rewardExpire;

    /**
     * Full constructor for reading rows back; its argument order matches the column order.
     */
    public LuckDrawRecordBean(Long id, long recordTime, int recordType, int rewardPos, int rewardId,
            int rewardType, String rewardValue, long rewardExpire) {
        this.id = id;
        this.recordTime = recordTime;
        this.recordType = recordType;
        this.rewardPos = rewardPos;
        this.rewardId = rewardId;
        this.rewardType = rewardType;
        this.rewardValue = rewardValue;
        this.rewardExpire = rewardExpire;
    }

    public LuckDrawRecordBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getRecordTime() {
        return recordTime;
    }

    public void setRecordTime(long recordTime) {
        this.recordTime = recordTime;
    }

    public int getRecordType() {
        return recordType;
    }

    public void setRecordType(int recordType) {
        this.recordType = recordType;
    }

    public int getRewardPos() {
        return rewardPos;
    }

    public void setRewardPos(int rewardPos) {
        this.rewardPos = rewardPos;
    }

    public int getRewardId() {
        return rewardId;
    }

    public void setRewardId(int rewardId) {
        this.rewardId = rewardId;
    }

    public int getRewardType() {
        return rewardType;
    }

    public void setRewardType(int rewardType) {
        this.rewardType = rewardType;
    }

    public String getRewardValue() {
        return rewardValue;
    }

    public void setRewardValue(String rewardValue) {
        this.rewardValue = rewardValue;
    }

    public long getRewardExpire() {
        return rewardExpire;
    }

    public void setRewardExpire(long rewardExpire) {
        this.rewardExpire = rewardExpire;
    }
}
