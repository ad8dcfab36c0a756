/*
 * A plain data object for a member: identity string, avatar, name, description, action and a check
 * flag. check is a primitive boolean that starts false and changes only through setCheck. Because
 * it is not transient, the checked state is serialized with the object.
 */
package com.alnerio.apps.qualitydev.quality.activity.model.signup;

import java.io.Serializable;

/**
 * 成员；check 为本地勾选状态
 */
public class Member implements Serializable {
    /**
     * This is the only key field. equals is not overridden, so two instances with the same
     * identity are still distinct objects.
     */
    private String identity; // 成员id
    private String avatar; // 头像
    private String name; // 姓名
    private String desc; // 描述
    private String action; // 跳转动作
    private boolean check; // 是否选中

    public String getIdentity() {
        return identity;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
