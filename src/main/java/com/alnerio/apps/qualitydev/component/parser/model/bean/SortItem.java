/*
 * Serializable bean grouping LayerItem options under a sort string; Multilayer holds a list of
 * these for each level.
 */
package com.alnerio.apps.qualitydev.component.parser.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 多级选择中按 sort（如首字母）分组的选项。
 */
public class SortItem implements Serializable {
    private String sort;
    private List<LayerItem> list;

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public List<LayerItem> getList() {
        return list;
    }

    public void setList(List<LayerItem> list) {
        this.list = list;
    }
}
