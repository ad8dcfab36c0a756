/*
 * Serializable group of members shown under a title, plus an action string. setList keeps the
 * caller's list by reference, so changes the caller makes to that list afterwards show through
 * getList.
 */
package com.alnerio.apps.qualitydev.quality.activity.model.signup;

import java.io.Serializable;
import java.util.List;

/**
 * 团队成员
 */
public class TeamMember implements Serializable {
    private String title; // 标题
    private List<Member> list; // 成员列表
    private String action; // 跳转动作

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<Member> getList() {
        return list;
    }

    public void setList(List<Member> list) {
        this.list = list;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }
}
