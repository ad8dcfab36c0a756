/*
 * Carries one page of reward results, a flag for whether more pages exist, and the hint to show
 * when the list is empty, as a serializable bean.
 */
package com.alnerio.apps.qualitydev.quality.activity.model.reward;

import java.io.Serializable;
import java.util.List;

public class ActivityRewardResult implements Serializable {
    private boolean haveMore;
    private String emptyHintText;

    /**
     * Stays null until setList is called; getList returns that null, not an empty list.
     */
    private List<RewardResult> list;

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

    public List<RewardResult> getList() {
        return list;
    }

    public void setList(List<RewardResult> list) {
        this.list = list;
    }
}
