/*
 * Groups the member section: a title, an action string with its own label, a list of MemberItem
 * rows, and a hint for when the list is empty.
 */
package com.alnerio.apps.qualitydev.quality.activity.model.newdetail.summary;

import com.alnerio.apps.qualitydev.quality.activity.model.member.MemberItem;
import java.io.Serializable;
import java.util.List;

/**
 * 活动成员
 */
public class Members implements Serializable {
    private String title; // 标题
    private String actionTitle; // 动作文字
    private String action; // 跳转动作
    /**
     * The list reference is kept as passed in, so null, an empty list, or later changes made by
     * the caller all show through getList.
     */
    private List<MemberItem> list; // 成员列表
    /**
     * Stays null until set. Nothing here shows it automatically when the list is empty.
     */
    private String emptyHintTitle; // 空白提示语

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getActionTitle() {
        return actionTitle;
    }

    public void setActionTitle(String actionTitle) {
        this.actionTitle = actionTitle;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public List<MemberItem> getList() {
        return list;
    }

    public void setList(List<MemberItem> list) {
        this.list = list;
    }

    public String getEmptyHintTitle() {
        return emptyHintTitle;
    }

    public void setEmptyHintTitle(String emptyHintTitle) {
        this.emptyHintTitle = emptyHintTitle;
    }
}
