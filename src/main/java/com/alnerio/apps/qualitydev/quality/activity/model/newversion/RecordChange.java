/*
 * Holds one page of a change history: the entries, whether more pages follow, and the text to show
 * when there are none.
 */
package com.alnerio.apps.qualitydev.quality.activity.model.newversion;

import java.io.Serializable;
import java.util.List;

public class RecordChange implements Serializable {
    /**
     * Defaults to false, so a page without the flag ends paging.
     */
    private boolean haveMore; // 是否有更多数据
    private String emptyHintText; // 空数据提示语
    /**
     * Null until set; an empty or null list is when emptyHintText is meant to be shown.
     */
    private List<RecordChangeItem> list; // 变动历史列表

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

    public List<RecordChangeItem> getList() {
        return list;
    }

    public void setList(List<RecordChangeItem> list) {
        this.list = list;
    }
}
