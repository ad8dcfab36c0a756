/*
 * Holds one page of growth records for deserialization: the records themselves, a flag saying
 * whether more pages follow, and a hint text. It is a plain serializable bean with no logic beyond
 * its getters and setters.
 */
package com.alnerio.apps.qualitydev.quality.activity.model.newversion;

import com.alnerio.apps.qualitydev.quality.mine.grow.model.GrowUpRecord;

import java.io.Serializable;
import java.util.List;

public class GrowthRecordList implements Serializable {
    private boolean haveMore;
    private String emptyHintText;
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

    public List<GrowUpRecord> getList() {
        return list;
    }

    public void setList(List<GrowUpRecord> list) {
        this.list = list;
    }
}
