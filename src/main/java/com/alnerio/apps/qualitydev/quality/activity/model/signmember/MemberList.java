/*
 * One page of signmember Member entries, plus a haveMore flag that stays false unless it is set.
 */
package com.alnerio.apps.qualitydev.quality.activity.model.signmember;

import java.io.Serializable;
import java.util.List;

/**
 * 成员列表（分页）
 */
public class MemberList implements Serializable {
    private boolean haveMore; // 是否有更多
    /**
     * The setter keeps the caller's list itself, not a copy, so later changes to that list show
     * here.
     */
    private List<Member> list; // 成员列表

    public boolean isHaveMore() {
        return haveMore;
    }

    public void setHaveMore(boolean haveMore) {
        this.haveMore = haveMore;
    }

    public List<Member> getList() {
        return list;
    }

    public void setList(List<Member> list) {
        this.list = list;
    }
}
