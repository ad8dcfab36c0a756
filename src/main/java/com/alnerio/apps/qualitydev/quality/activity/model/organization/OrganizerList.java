/*
 * Pairs a list of Organiser entries with a haveMore flag through plain getters and setters; a
 * fresh instance has a null list and haveMore false.
 */
package com.alnerio.apps.qualitydev.quality.activity.model.organization;

import java.io.Serializable;
import java.util.List;

public class OrganizerList implements Serializable {

    private boolean haveMore;
    private List<Organiser> list;

    public boolean isHaveMore() {
        return haveMore;
    }

    public void setHaveMore(boolean haveMore) {
        this.haveMore = haveMore;
    }

    public List<Organiser> getList() {
        return list;
    }

    public void setList(List<Organiser> list) {
        this.list = list;
    }
}
