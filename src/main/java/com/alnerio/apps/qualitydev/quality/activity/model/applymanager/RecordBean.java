/*
 * Pairs one record's text with a RecordPrizeTag label; RecordedPerson holds a list of these.
 */
package com.alnerio.apps.qualitydev.quality.activity.model.applymanager;

import com.alnerio.apps.qualitydev.quality.activity.model.newversion.RecordPrizeTag;
import java.io.Serializable;

/**
 * 一条记录内容及其标签
 */
public class RecordBean implements Serializable {
    private String content; // 记录内容
    /**
     * Stays null when not set, so a view must handle a record that has no tag.
     */
    private RecordPrizeTag tag; // 标签

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public RecordPrizeTag getTag() {
        return tag;
    }

    public void setTag(RecordPrizeTag tag) {
        this.tag = tag;
    }
}
