/*
 * Groups record-creation conditions under a rule, identified by itemId and name, with the
 * RecordCreateCondition entries a user can pick from.
 */
package com.alnerio.apps.qualitydev.quality.activity.model.applymanager;

import java.io.Serializable;
import java.util.List;

/**
 * 创建记录的规则：规则id、名称和条件项
 */
public class RecordCreateRole implements Serializable {
    private String itemId; // 规则id
    private String name; // 名称
    /**
     * Each entry keeps its own enable and selected flags; this class enforces no selection count.
     */
    private List<RecordCreateCondition> items; // 条件项

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<RecordCreateCondition> getItems() {
        return items;
    }

    public void setItems(List<RecordCreateCondition> items) {
        this.items = items;
    }
}
