/*
 * Serializable bean for one option in a multilevel pick, used both inside SortItem groups and as
 * the chosen path in ComponentMultilayer.
 */
package com.alnerio.apps.qualitydev.component.parser.model.bean;

import java.io.Serializable;

/**
 * 多级选择中的一项，key 用于请求下一级，value 用于显示。
 */
public class LayerItem implements Serializable {
    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
