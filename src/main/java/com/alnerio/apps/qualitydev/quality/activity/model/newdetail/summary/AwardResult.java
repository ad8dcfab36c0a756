/*
 * Groups an award section: its title, its list of AwardItem entries and a hint text for when there
 * are none.
 */
package com.alnerio.apps.qualitydev.quality.activity.model.newdetail.summary;

import java.io.Serializable;
import java.util.List;

/**
 * 活动奖励
 */
public class AwardResult implements Serializable {
    private String title; // 标题
    /**
     * Stored by reference and null until set, so a reader may see either null or an empty list.
     */
    private List<AwardItem> list; // 奖励列表
    private String emptyHintText; // 空白提示语

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<AwardItem> getList() {
        return list;
    }

    public void setList(List<AwardItem> list) {
        this.list = list;
    }

    public String getEmptyHintText() {
        return emptyHintText;
    }

    public void setEmptyHintText(String emptyHintText) {
        this.emptyHintText = emptyHintText;
    }
}
