/*
 * Serializable wrapper around a list of GrowTab entries, compared by the content of that list.
 */
package com.alnerio.apps.qualitydev.quality.mine.grow.model;

import java.io.Serializable;
import java.util.List;

public class PageListGrowTab implements Serializable {
    private List<GrowTab> list;

    public List<GrowTab> getList() {
        return list;
    }

    public void setList(List<GrowTab> list) {
        this.list = list;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PageListGrowTab)) return false;

        PageListGrowTab that = (PageListGrowTab) o;

        // Equality delegates to List.equals, so two wrappers match when their lists hold equal
        // tabs in the same order. Two null lists also match.
        return list != null ? list.equals(that.list) : that.list == null;

    }

    @Override
    public int hashCode() {
        return list != null ? list.hashCode() : 0;
    }
}
