/*
 * Holds one page of tribe content: the items, whether more pages follow, and a hint text for an
 * empty result.
 */
package com.alnerio.apps.qualitydev.quality.mine.tribe.model;

import java.io.Serializable;
import java.util.List;

public class TribeContentList implements Serializable {
    private boolean haveMore;
    private String emptyHintText;
    /**
     * The getter and setter pass the same list reference without copying, and the list stays null
     * until set.
     */
    private List<TribeContent> list;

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

    public List<TribeContent> getList() {
        return list;
    }

    public void setList(List<TribeContent> list) {
        this.list = list;
    }
}
