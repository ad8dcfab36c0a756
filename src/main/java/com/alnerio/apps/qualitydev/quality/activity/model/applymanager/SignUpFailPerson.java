/*
 * Describes a person for whom a batch operation failed, with a name, an avatar and an action
 * string. It is serializable so lists of failures can be passed along.
 */
package com.alnerio.apps.qualitydev.quality.activity.model.applymanager;

import java.io.Serializable;

/**
 * 批量操作失败的人员
 */
public class SignUpFailPerson implements Serializable {
    private String name; // 姓名
    private String avatar; // 头像
    private String action; // 跳转动作

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }
}
