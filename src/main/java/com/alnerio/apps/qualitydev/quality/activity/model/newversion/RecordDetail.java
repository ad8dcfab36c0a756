/*
 * Holds the detail of one record in four lists: message rows, prizes, source rows and action
 * buttons.
 */
package com.alnerio.apps.qualitydev.quality.activity.model.newversion;

import java.io.Serializable;
import java.util.List;

/**
 * 记录详情返回
 */
public class RecordDetail implements Serializable {
    /**
     * Message, source and button all use LabelItem, so the same label rendering can serve all
     * three lists.
     */
    private List<LabelItem> message; // 记录信息
    /**
     * Prizes use RecordPrize instead of LabelItem, so they need their own handling.
     */
    private List<RecordPrize> prize; // 记录奖励信息
    private List<LabelItem> source; // 记录来源信息
    /**
     * Buttons are kept as LabelItem too, so their text and any action come from that type.
     */
    private List<LabelItem> button; // 操作按钮信息

    public List<LabelItem> getMessage() {
        return message;
    }

    public void setMessage(List<LabelItem> message) {
        this.message = message;
    }

    public List<RecordPrize> getPrize() {
        return prize;
    }

    public void setPrize(List<RecordPrize> prize) {
        this.prize = prize;
    }

    public List<LabelItem> getSource() {
        return source;
    }

    public void setSource(List<LabelItem> source) {
        this.source = source;
    }

    public List<LabelItem> getButton() {
        return button;
    }

    public void setButton(List<LabelItem> button) {
        this.button = button;
    }
}
