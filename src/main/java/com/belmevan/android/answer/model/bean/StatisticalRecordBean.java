/*
 * greenDAO entity with one boolean per statistics event for a single key. Every flag starts false
 * in a new bean. Only the key and show setters return this, so a new row can be started in one
 * chained expression; the other setters return void and must be called as separate statements. The
 * getters use getIsX names even for fields already named isX.
 */
package com.belmevan.android.answer.model.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Index;

/**
 * 统计记录: the events already reported for one key, so each is sent once. The key is the
 * question position, 100000 + a draw position, or 200001/200002 for withdraw click/success.
 */
@Entity
public class StatisticalRecordBean {
    @Id(autoincrement = true)
    private Long id;
    @Index(unique = true)
    private long recordSubjectPos;
    // 出现
    private boolean show;
    // 答对
    private boolean isTrue;
    // 答错
    private boolean isFalse;
    // 看视频
    private boolean isSeeVideo;
    // 看翻倍视频
    private boolean isDoubleVideo;
    // 抽奖弹窗
    private boolean isDialogShow;
    // 开始抽奖
    private boolean isLuckStart;
    // 抽奖结果
    private boolean isResultShow;
    // 点击提现
    private boolean isWithdrawClick;
    // 提现成功
    private boolean isWitdrawSuccess;

    /**
     * Full constructor in column order, with every flag passed explicitly.
     */
    public StatisticalRecordBean(Long id, long recordSubjectPos, boolean show, boolean isTrue,
            boolean isFalse, boolean isSeeVideo, boolean isDoubleVideo, boolean isDialogShow,
            boolean isLuckStart, boolean isResultShow, boolean isWithdrawClick,
            boolean isWitdrawSuccess) {
        this.id = id;
        this.recordSubjectPos = recordSubjectPos;
        this.show = show;
        this.isTrue = isTrue;
        this.isFalse = isFalse;
        this.isSeeVideo = isSeeVideo;
        this.isDoubleVideo = isDoubleVideo;
        this.isDialogShow = isDialogShow;
        this.isLuckStart = isLuckStart;
        this.isResultShow = isResultShow;
        this.isWithdrawClick = isWithdrawClick;
        this.isWitdrawSuccess = isWitdrawSuccess;
    }

    /**
     * All flags false and the key 0; set the key before saving, or the row is stored under key 0,
     * where the unique index then blocks any other unkeyed row.
     */
    public StatisticalRecordBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getRecordSubjectPos() {
        return recordSubjectPos;
    }

    /**
     * Returns this, so a record can be started as new
     * StatisticalRecordBean().setRecordSubjectPos(k).setShow(true).
     */
    public StatisticalRecordBean setRecordSubjectPos(long recordSubjectPos) {
        this.recordSubjectPos = recordSubjectPos;
        return this;
    }

    public boolean isShow() {
        return show;
    }

    public StatisticalRecordBean setShow(boolean show) {
        this.show = show;
        return this;
    }

    public boolean getIsTrue() {
        return isTrue;
    }

    public void setIsTrue(boolean isTrue) {
        this.isTrue = isTrue;
    }

    public boolean getIsFalse() {
        return isFalse;
    }

    public void setIsFalse(boolean isFalse) {
        this.isFalse = isFalse;
    }

    public boolean getIsSeeVideo() {
        return isSeeVideo;
    }

    public void setIsSeeVideo(boolean isSeeVideo) {
        this.isSeeVideo = isSeeVideo;
    }

    public boolean getIsDoubleVideo() {
        return isDoubleVideo;
    }

    public void setIsDoubleVideo(boolean isDoubleVideo) {
        this.isDoubleVideo = isDoubleVideo;
    }

    public boolean getIsDialogShow() {
        return isDialogShow;
    }

    public void setIsDialogShow(boolean isDialogShow) {
        this.isDialogShow = isDialogShow;
    }

    public boolean getIsLuckStart() {
        return isLuckStart;
    }

    public void setIsLuckStart(boolean isLuckStart) {
        this.isLuckStart = isLuckStart;
    }

    public boolean getIsResultShow() {
        return isResultShow;
    }

    public void setIsResultShow(boolean isResultShow) {
        this.isResultShow = isResultShow;
    }

    public boolean getIsWithdrawClick() {
        return isWithdrawClick;
    }

    public void setIsWithdrawClick(boolean isWithdrawClick) {
        this.isWithdrawClick = isWithdrawClick;
    }

    public boolean getIsWitdrawSuccess() {
        return isWitdrawSuccess;
    }

    public void setIsWitdrawSuccess(boolean isWitdrawSuccess) {
        this.isWitdrawSuccess = isWitdrawSuccess;
    }
}
