/*
 * Serializable bean for one level of a multilevel pick: a title, a last flag and SortItem groups,
 * each of which holds LayerItem options.
 */
package com.alnerio.apps.qualitydev.component.parser.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 多级选择的一级数据，last 为 true 表示这是最后一级。
 */
public class Multilayer implements Serializable {
    private String title;
    /**
     * Primitive boolean, so a level without it reads false, meaning not the final level.
     */
    private boolean last;
    private List<SortItem> list;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isLast() {
        return last;
    }

    public void setLast(boolean last) {
        this.last = last;
    }

    public List<SortItem> getList() {
        return list;
    }

    public void setList(List<SortItem> list) {
        this.list = list;
    }
}
