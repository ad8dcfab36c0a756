/*
 * Serializable page of GrowUpRecord entries, with a flag for whether another page exists and a
 * text to show when the page is empty.
 */
package com.alnerio.apps.qualitydev.quality.mine.grow.model;

import java.io.Serializable;
import java.util.List;

public class PageListGrowRecord implements Serializable {

    private String emptyHintText;
    private boolean haveMore;
    private List<GrowUpRecord> list;

    public boolean isHaveMore() {
        return haveMore;
    }

    public void setHaveMore(boolean haveMore) {
        this.haveMore = haveMore;
    }

    public String getEmptyHintText() {
        return emptyHintText;
    }

    public void setEmptyHintText(String emptyHintText) {
        this.emptyHintText = emptyHintText;
    }

    /**
     * The stored reference is returned as is and may be null if never set, so callers share the
     * same list.
     */
    public List<GrowUpRecord> getList() {
        return list;
    }

    public void setList(List<GrowUpRecord> list) {
        this.list = list;
    }

}
