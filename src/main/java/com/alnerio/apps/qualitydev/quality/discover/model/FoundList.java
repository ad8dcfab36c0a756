/*
 * Serializable wrapper holding Found entries as a list of inner lists.
 */
package com.alnerio.apps.qualitydev.quality.discover.model;

import java.io.Serializable;
import java.util.List;

/**
 * 发现
 */
public class FoundList implements Serializable {

    private List<List<Found>> list;

    public List<List<Found>> getList() {
        return list;
    }

    public void setList(List<List<Found>> list) {
        this.list = list;
    }
}
