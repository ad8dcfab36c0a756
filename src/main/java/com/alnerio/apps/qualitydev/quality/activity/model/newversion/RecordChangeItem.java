/*
 * Holds one change record: a time string and a list of LabelItem entries. The list is kept by
 * reference as given and is null until set.
 */
package com.alnerio.apps.qualitydev.quality.activity.model.newversion;

import java.io.Serializable;
import java.util.List;

/**
 * 一条变动历史：时间和若干标题/值
 */
public class RecordChangeItem implements Serializable {
    private String time; // 变动时间
    private List<LabelItem> list; // 变动内容

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public List<LabelItem> getList() {
        return list;
    }

    public void setList(List<LabelItem> list) {
        this.list = list;
    }
}
