/*
 * Serializable child node of an ActivityStage, holding a title, a time string and one
 * RecordPrizeTag; ActivityStage keeps a list of these in subDots.
 */
package com.alnerio.apps.qualitydev.quality.activity.model.stage;

import com.alnerio.apps.qualitydev.quality.activity.model.newversion.RecordPrizeTag;
import java.io.Serializable;

/**
 * 活动阶段的子节点
 */
public class SubStage implements Serializable {
    private String title; // 标题
    private String time; // 时间
    /**
     * A single tag per node, unlike the parent stage, which holds a list of buttons.
     */
    private RecordPrizeTag tag; // 标签

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public RecordPrizeTag getTag() {
        return tag;
    }

    public void setTag(RecordPrizeTag tag) {
        this.tag = tag;
    }
}
