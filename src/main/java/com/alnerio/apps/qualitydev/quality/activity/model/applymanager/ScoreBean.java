/*
 * Groups score entries under a title. RecordedPerson holds a list of these, and each entry is a
 * ScoreItem with text and a tag.
 */
package com.alnerio.apps.qualitydev.quality.activity.model.applymanager;

import java.io.Serializable;
import java.util.List;

/**
 * 分数分组：标题和分数项列表
 */
public class ScoreBean implements Serializable {
    private String title; // 标题
    private List<ScoreItem> list; // 分数项

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<ScoreItem> getList() {
        return list;
    }

    public void setList(List<ScoreItem> list) {
        this.list = list;
    }
}
