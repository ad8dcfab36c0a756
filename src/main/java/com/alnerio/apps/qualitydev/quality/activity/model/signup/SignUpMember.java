/*
 * Serializable data for one team member entry: id, avatar, name and description text, a canRemove
 * flag and a Function value. Each field is read and written through a plain getter and setter with
 * no checks, so it stays null or false until its setter is called.
 */
package com.alnerio.apps.qualitydev.quality.activity.model.signup;

import java.io.Serializable;

/**
 * 团队成员项
 */
public class SignUpMember implements Serializable {
    private String identity; // 成员id
    private String avatar; // 头像
    private String name; // 姓名
    private String desc; // 描述
    /**
     * Defaults to false, so a member built without calling setCanRemove reads as not removable
     * through isCanRemove.
     */
    private boolean canRemove; // 是否可移除
    private Function function; // 功能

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

    public boolean isCanRemove() {
        return canRemove;
    }

    public void setCanRemove(boolean canRemove) {
        this.canRemove = canRemove;
    }

    public Function getFunction() {
        return function;
    }

    public void setFunction(Function function) {
        this.function = function;
    }
}
