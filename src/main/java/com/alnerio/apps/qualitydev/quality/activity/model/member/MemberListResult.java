/*
 * Holds one page of a member list: the members, whether more pages follow, and the text to show
 * when there are none.
 */
package com.alnerio.apps.qualitydev.quality.activity.model.member;

import java.io.Serializable;
import java.util.List;

/**
 * 成员列表返回
 */
public class MemberListResult implements Serializable {
    /**
     * Defaults to false, so a result that never sets it reads as the last page.
     */
    private boolean haveMore; // 是否有更多数据
    /**
     * Stays null unless setList is called; getList returns this same reference, so callers check
     * for null before iterating.
     */
    private List<MemberItem> list; // 成员列表
    private String emptyHintText; // 空的提示文案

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

    public List<MemberItem> getList() {
        return list;
    }

    public void setList(List<MemberItem> list) {
        this.list = list;
    }
}
