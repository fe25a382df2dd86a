/*
 * greenDAO entity for per-day task state. DailyTaskRecordBeanDao gives recordTime a unique index,
 * so a plain insert of a second row for the same date string fails instead of adding a duplicate.
 * The counters are primitive ints, so they can never be null.
 */
package com.belmevan.android.answer.model.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Index;

/**
 * 每日任务记录, one row per day (recordTime is the date string). A reward state of 1 means that
 * day's 100 (or 200) answer red packet has been taken.
 */
@Entity
public class DailyTaskRecordBean {
    /**
     * Null until the row is inserted; the DAO then sets it from the generated row id.
     */
    @Id(autoincrement = true)
    private Long id;
    @Index(unique = true)
    private String recordTime;
    // 当天答对数
    private int todayAnswerNum;
    /**
     * Stored in a NOT NULL integer column, so a fresh row reads back 0 for both states.
     */
    private int reweard100State;
    private int reweard200State;

    /**
     * Full constructor used by the DAO's readEntity, taking its arguments in column order.
     */
    public DailyTaskRecordBean(Long id, String recordTime, int todayAnswerNum, int reweard100State,
            int reweard200State) {
        this.id = id;
        this.recordTime = recordTime;
        this.todayAnswerNum = todayAnswerNum;
        this.reweard100State = reweard100State;
        this.reweard200State = reweard200State;
    }

    /**
     * Leaves the id null and every count and state at 0, ready for insert.
     */
    public DailyTaskRecordBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getRecordTime() {
        return recordTime;
    }

    public void setRecordTime(String recordTime) {
        this.recordTime = recordTime;
    }

    public int getTodayAnswerNum() {
        return todayAnswerNum;
    }

    public void setTodayAnswerNum(int todayAnswerNum) {
        this.todayAnswerNum = todayAnswerNum;
    }

    public int getReweard100State() {
        return reweard100State;
    }

    public void setReweard100State(int reweard100State) {
        this.reweard100State = reweard100State;
    }

    public int getReweard200State() {
        return reweard200State;
    }

    public void setReweard200State(int reweard200State) {
        this.reweard200State = reweard200State;
    }
}
