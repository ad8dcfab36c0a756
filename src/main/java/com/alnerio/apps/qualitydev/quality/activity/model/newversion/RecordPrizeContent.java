/*
 * Pairs a prize's text with an optional status tag.
 */
package com.alnerio.apps.qualitydev.quality.activity.model.newversion;

import java.io.Serializable;

public class RecordPrizeContent implements Serializable {
    private String content; // 奖励内容
    /**
     * Null when the prize has no status, so the tag is shown only when it is set.
     */
    private RecordPrizeTag tag; // 奖励状态标签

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
