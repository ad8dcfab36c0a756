/*
 * Wraps a list of Member entries with a haveMore flag and an empty-list hint text; it has no logic
 * and stores each value exactly as set, returning the same list reference.
 */
package com.alnerio.apps.qualitydev.quality.activity.model.signup;

import java.io.Serializable;
import java.util.List;

public class TeamMembersAdd implements Serializable{
    private boolean haveMore;
    private String emptyHintText;
    /**
     * Null until set; callers should check before iterating.
     */
    private List<Member> list;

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

    public List<Member> getList() {
        return list;
    }

    public void setList(List<Member> list) {
        this.list = list;
    }
}
