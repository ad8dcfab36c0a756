/*
 * Carries one page of reward persons together with a more-pages flag, a progress string and a hint
 * for an empty list. The plain accessors neither check nor copy what they store.
 */
package com.alnerio.apps.qualitydev.quality.activity.model.reward;

import java.io.Serializable;
import java.util.List;

public class ActivityRewardPersons implements Serializable {
    /**
     * Defaults to false, so an instance whose flag is never set reports no further pages.
     */
    private boolean haveMore;
    private String progress;
    //页面展示列表为空时候的提示
    private String emptyHintText;
    /**
     * Stays null until setList is called, and getList then returns the same list object that was
     * passed in.
     */
    private List<RewardPerson> list;

    public boolean isHaveMore() {
        return haveMore;
    }

    public void setHaveMore(boolean haveMore) {
        this.haveMore = haveMore;
    }

    public String getProgress() {
        return progress;
    }

    public void setProgress(String progress) {
        this.progress = progress;
    }

    public String getEmptyHintText() {
        return emptyHintText;
    }

    public void setEmptyHintText(String emptyHintText) {
        this.emptyHintText = emptyHintText;
    }

    public List<RewardPerson> getList() {
        return list;
    }

    public void setList(List<RewardPerson> list) {
        this.list = list;
    }
}
