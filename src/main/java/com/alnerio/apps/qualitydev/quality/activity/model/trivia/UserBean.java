/*
 * Serializable liker entry with id, name and action; a userId of "more" marks a placeholder for
 * further likers rather than a real user, so check it before treating the row as a person.
 */
package com.alnerio.apps.qualitydev.quality.activity.model.trivia;

import java.io.Serializable;

/**
 * 点赞用户；userId 为 "more" 时表示“更多”
 */
public class UserBean implements Serializable {
    private String userId; // 用户id
    private String name; // 姓名
    private String action; // 跳转动作

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }
}
