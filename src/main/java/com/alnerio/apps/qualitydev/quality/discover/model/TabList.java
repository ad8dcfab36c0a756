/*
 * Serializable holder for the category tab list. The setter stores the given list reference, and
 * the list starts as null.
 */
package com.alnerio.apps.qualitydev.quality.discover.model;

import java.io.Serializable;
import java.util.List;

/**
 * 消息分类标签列表
 */
public class TabList implements Serializable {
    private List<Tab> list;

    public List<Tab> getList() {
        return list;
    }

    public void setList(List<Tab> list) {
        this.list = list;
    }
}
