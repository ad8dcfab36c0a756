/*
 * Holds a title and a list of RecordPrizeContent entries. The list is stored by reference, so it
 * may be null, empty, or changed later by the caller.
 */
package com.alnerio.apps.qualitydev.quality.activity.model.newversion;

import java.io.Serializable;
import java.util.List;

/**
 * 记录奖励：标题和奖励内容列表
 */
public class RecordPrize implements Serializable {
    private String title; // 标题
    private List<RecordPrizeContent> list; // 奖励内容

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<RecordPrizeContent> getList() {
        return list;
    }

    public void setList(List<RecordPrizeContent> list) {
        this.list = list;
    }
}
