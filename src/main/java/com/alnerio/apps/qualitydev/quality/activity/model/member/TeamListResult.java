/*
 * Holds one page of a team list: the teams, whether more pages follow, and the text to show when
 * the list is empty.
 */
package com.alnerio.apps.qualitydev.quality.activity.model.member;

import java.io.Serializable;
import java.util.List;

/**
 * 团队列表返回
 */
public class TeamListResult implements Serializable {
    /**
     * Defaults to false, so an unset flag means no further page is requested.
     */
    private boolean haveMore;
    /**
     * Null until setList is called, and getList hands back the same list object.
     */
    private List<TeamItem> list;
    private String emptyHintText;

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

    public List<TeamItem> getList() {
        return list;
    }

    public void setList(List<TeamItem> list) {
        this.list = list;
    }
}
