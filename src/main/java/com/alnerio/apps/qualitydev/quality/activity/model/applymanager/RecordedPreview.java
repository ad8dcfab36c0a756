/*
 * Holds a preview of recorded entries as a title and plain text lines, unlike RecordedPerson,
 * which uses tagged RecordBean items.
 */
package com.alnerio.apps.qualitydev.quality.activity.model.applymanager;

import java.io.Serializable;
import java.util.List;

/**
 * 记录预览：标题和记录文本
 */
public class RecordedPreview implements Serializable {
    private String title; // 标题
    private List<String> record; // 记录内容

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<String> getRecord() {
        return record;
    }

    public void setRecord(List<String> record) {
        this.record = record;
    }
}
