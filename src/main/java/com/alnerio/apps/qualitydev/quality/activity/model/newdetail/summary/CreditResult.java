/*
 * Groups an activity's credit entries under a title, with text to show when there are no entries.
 */
package com.alnerio.apps.qualitydev.quality.activity.model.newdetail.summary;

import java.io.Serializable;
import java.util.List;

/**
 * 活动学分
 */
public class CreditResult implements Serializable {
    private String title; // 标题文字
    /**
     * Stays null until setList is called, and an empty list and a null list are both left to the
     * caller to tell apart.
     */
    private List<CreditItem> list; // 学分列表
    /**
     * Kept beside the list so the screen can show this text when the list is null or empty.
     */
    private String emptyHintText; // 空白提示语

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getEmptyHintText() {
        return emptyHintText;
    }

    public void setEmptyHintText(String emptyHintText) {
        this.emptyHintText = emptyHintText;
    }

    public List<CreditItem> getList() {
        return list;
    }

    public void setList(List<CreditItem> list) {
        this.list = list;
    }
}
