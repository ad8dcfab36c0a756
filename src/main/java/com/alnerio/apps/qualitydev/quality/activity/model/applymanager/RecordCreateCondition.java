/*
 * Models one selectable condition used when creating a record, with a key, a display name and
 * enable and selected flags. As an ICondition it shows name as its title, and it is the entry type
 * of the RecordCreateRole and FilterItem lists.
 */
package com.alnerio.apps.qualitydev.quality.activity.model.applymanager;

import com.alnerio.apps.qualitydev.quality.activity.utils.ICondition;
import java.io.Serializable;

/**
 * 创建记录的条件项；作为 ICondition 时标题取 name
 */
public class RecordCreateCondition implements Serializable, ICondition {
    private String key; // 条件key
    private String name; // 名称
    private boolean enable; // 是否可选
    private boolean selected; // 是否选中

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Returns name, so changing the name also changes the title shown through ICondition.
     */
    @Override
    public String getTitle() {
        return name;
    }
}
