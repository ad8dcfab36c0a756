/*
 * Serializable holder for a list of ManagerItem entries; the list stays null until setList is
 * called.
 */
package com.alnerio.apps.qualitydev.quality.activity.model.activitymanager;

import java.io.Serializable;
import java.util.List;

public class ManagerListResult implements Serializable {

    private List<ManagerItem> list;

    public List<ManagerItem> getList() {
        return list;
    }

    public void setList(List<ManagerItem> list) {
        this.list = list;
    }
}
