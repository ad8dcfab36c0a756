/*
 * Describes a recorded person's section: a title, a list of RecordBean records, and subList groups
 * of scores. Each group is a ScoreBean holding its ScoreItem entries.
 */
package com.alnerio.apps.qualitydev.quality.activity.model.applymanager;

import java.io.Serializable;
import java.util.List;

/**
 * 已记录人员：标题、记录和分数分组
 */
public class RecordedPerson implements Serializable {
    private String title; // 标题
    private List<RecordBean> record; // 记录列表
    /**
     * Either list can be null when its field is absent, so callers should guard both.
     */
    private List<ScoreBean> subList; // 分数分组

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<RecordBean> getRecord() {
        return record;
    }

    public void setRecord(List<RecordBean> record) {
        this.record = record;
    }

    public List<ScoreBean> getSubList() {
        return subList;
    }

    public void setSubList(List<ScoreBean> subList) {
        this.subList = subList;
    }
}
