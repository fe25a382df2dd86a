/*
 * Plain holder for one row of a task list, filled through setters rather than loaded from the
 * database. The row kind decides which fields mean anything, and the reward config is kept as the
 * SDK object itself.
 */
package com.belmevan.android.answer.model.bean;

import com.valrera.android.xsbusi.module.RedPacketRewardConfig;

/**
 * 答题任务. taskType 1 is the 1000-answer task, 2 a count task and 3 the footer line, which has
 * only its name.
 */
public class TaskBean {
    /**
     * Stays 0 when unset, which matches none of the three row kinds.
     */
    private int taskType;
    private int taskId;
    private String taskName;
    private String taskDesc;
    /**
     * Paired with totalProgress; both start at 0 and a footer row leaves them there.
     */
    private int curretnProgress;
    private int totalProgress;
    private int tipsNum;
    // 任务奖励配置
    private RedPacketRewardConfig pkgcConfig;

    public int getTaskType() {
        return taskType;
    }

    public void setTaskType(int taskType) {
        this.taskType = taskType;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public void setTaskDesc(String taskDesc) {
        this.taskDesc = taskDesc;
    }

    public int getCurretnProgress() {
        return curretnProgress;
    }

    public void setCurretnProgress(int curretnProgress) {
        this.curretnProgress = curretnProgress;
    }

    public int getTotalProgress() {
        return totalProgress;
    }

    public void setTotalProgress(int totalProgress) {
        this.totalProgress = totalProgress;
    }

    public void setTipsNum(int tipsNum) {
        this.tipsNum = tipsNum;
    }

    public RedPacketRewardConfig getPkgcConfig() {
        return pkgcConfig;
    }

    public void setPkgcConfig(RedPacketRewardConfig pkgcConfig) {
        this.pkgcConfig = pkgcConfig;
    }
}
