/*
 * A plain data object for one prize result: id, title, unit and progress. Progress is stored as a
 * String, not a number, so any arithmetic or comparison needs the caller to parse it, and parsing
 * can fail on text that is not numeric.
 */
package com.alnerio.apps.qualitydev.quality.activity.model.reward;

import java.io.Serializable;

/**
 * 奖项结果
 */
public class RewardResult implements Serializable {
    private String prizeId; // 奖项id
    private String title; // 奖项名称
    private String unit; // 单位
    private String progress; // 进度

    public String getPrizeId() {
        return prizeId;
    }

    public void setPrizeId(String prizeId) {
        this.prizeId = prizeId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getProgress() {
        return progress;
    }

    public void setProgress(String progress) {
        this.progress = progress;
    }
}
