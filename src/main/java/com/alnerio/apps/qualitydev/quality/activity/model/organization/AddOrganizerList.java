/*
 * Pairs a list of AddOrganizer entries with a haveMore flag through plain getters and setters; a
 * fresh instance has a null list and haveMore false.
 */
package com.alnerio.apps.qualitydev.quality.activity.model.organization;

import java.io.Serializable;
import java.util.List;

/**
 * 可添加的主办方、协办方、承办方.
 */
public class AddOrganizerList implements Serializable {

    private boolean haveMore;
    private List<AddOrganizer> list;

    public boolean isHaveMore() {
        return haveMore;
    }

    public void setHaveMore(boolean haveMore) {
        this.haveMore = haveMore;
    }

    public List<AddOrganizer> getList() {
        return list;
    }

    public void setList(List<AddOrganizer> list) {
        this.list = list;
    }
}
