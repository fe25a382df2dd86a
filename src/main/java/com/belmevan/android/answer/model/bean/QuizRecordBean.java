/*
 * greenDAO entity holding the quiz counters. Every counter is a primitive int, so a new bean
 * starts each one at 0 and none can be null. Only saveTime and id are nullable.
 */
package com.belmevan.android.answer.model.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Index;

/**
 * 答题记录, one row per day (saveTime is the date string); the newest row holds the current state.
 */
@Entity
public class QuizRecordBean {
    @Id(autoincrement = true)
    private Long id;
    /**
     * Unique, so a plain insert of a second row with the same date string fails; the date has to
     * be formatted the same way every time, or two rows for one day can exist.
     */
    @Index(unique = true)
    private String saveTime;
    // 当前题号
    private int answerProgress;
    // 累计答对数
    private int totalTrueAnswer;
    // 下一个抽奖点
    private int nextRewardPos;
    // 抽奖进度
    private int currentRewardProgress;

    /**
     * Full constructor for reading rows, in column order.
     */
    public QuizRecordBean(Long id, String saveTime, int answerProgress, int totalTrueAnswer,
            int nextRewardPos, int currentRewardProgress) {
        this.id = id;
        this.saveTime = saveTime;
        this.answerProgress = answerProgress;
        this.totalTrueAnswer = totalTrueAnswer;
        this.nextRewardPos = nextRewardPos;
        this.currentRewardProgress = currentRewardProgress;
    }

    /**
     * Leaves answerProgress, totalTrueAnswer, nextRewardPos and currentRewardProgress at 0 and the
     * id null.
     */
    public QuizRecordBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getSaveTime() {
        return saveTime;
    }

    public void setSaveTime(String saveTime) {
        this.saveTime = saveTime;
    }

    public int getAnswerProgress() {
        return answerProgress;
    }

    public void setAnswerProgress(int answerProgress) {
        this.answerProgress = answerProgress;
    }

    public int getTotalTrueAnswer() {
        return totalTrueAnswer;
    }

    public void setTotalTrueAnswer(int totalTrueAnswer) {
        this.totalTrueAnswer = totalTrueAnswer;
    }

    public int getNextRewardPos() {
        return nextRewardPos;
    }

    public void setNextRewardPos(int nextRewardPos) {
        this.nextRewardPos = nextRewardPos;
    }

    public int getCurrentRewardProgress() {
        return currentRewardProgress;
    }

    public void setCurrentRewardProgress(int currentRewardProgress) {
        this.currentRewardProgress = currentRewardProgress;
    }
}
