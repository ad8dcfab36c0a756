/*
 * Serializable holder for a list of tribe tabs, passed through by reference.
 */
package com.alnerio.apps.qualitydev.quality.mine.tribe.model;

import java.io.Serializable;
import java.util.List;

public class TribePageList implements Serializable {
    private List<TribeTab> list;

    public List<TribeTab> getList() {
        return list;
    }

    public void setList(List<TribeTab> list) {
        this.list = list;
    }
}
