/*
 * Serializable wrapper around a list of HotDream entries; the list stays null until setList is
 * called.
 */
package com.alnerio.apps.qualitydev.quality.homepage.model;

import java.io.Serializable;
import java.util.List;

/**
 * 热门梦想
 */
public class HotDreamsList implements Serializable {
    private List<HotDream> list;

    public List<HotDream> getList() {
        return list;
    }

    public void setList(List<HotDream> list) {
        this.list = list;
    }


}
