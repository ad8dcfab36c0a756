/*
 * Mutable bean extending BaseComponent that pairs the chosen LayerItem path with a defaultValue
 * string.
 */
package com.alnerio.apps.qualitydev.component.parser.model;

import com.alnerio.apps.qualitydev.component.parser.model.bean.LayerItem;

import java.util.List;

/**
 * 多级选择组件，value 为从第一级到最后一级依次选中的项。
 */
public class ComponentMultilayer extends BaseComponent {
    /**
     * Index 0 is the top level and each later entry is the pick one level down; the list is kept
     * as passed.
     */
    private List<LayerItem> value;
    private String defaultValue;

    public List<LayerItem> getValue() {
        return value;
    }

    public void setValue(List<LayerItem> value) {
        this.value = value;
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    public void setDefaultValue(String defaultValue) {
        this.defaultValue = defaultValue;
    }
}
