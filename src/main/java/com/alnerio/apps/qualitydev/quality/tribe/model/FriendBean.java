/*
 * Holds one friend who might be invited into a tribe: id, avatar, name, school and college for
 * display, plus the canSelect flag and its message. The class is a Serializable bean with a getter
 * and setter per field and no other logic.
 */
package com.alnerio.apps.qualitydev.quality.tribe.model;

import java.io.Serializable;

/**
 * 可邀请加入部落的好友；canSelect 为 false 时勾选只提示 message
 */
public class FriendBean implements Serializable {

    private String userId;
    private String avatar;
    private String name;
    private String school;
    private String college;
    /**
     * As a primitive boolean it defaults to false, so a friend whose data omits the flag reads as
     * not selectable.
     */
    private boolean canSelect;
    private String message;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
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

    public String getSchool() {
        return school;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public String getCollege() {
        return college;
    }

    public void setCollege(String college) {
        this.college = college;
    }

    public boolean isCanSelect() {
        return canSelect;
    }

    public void setCanSelect(boolean canSelect) {
        this.canSelect = canSelect;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
