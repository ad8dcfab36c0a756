/*
 * Holds one sign-in row: user id, avatar, name, description and a signed flag, with plain
 * accessors.
 */
package com.alnerio.apps.qualitydev.quality.activity.model.newversion;

import java.io.Serializable;

/**
 * 签到人员项
 */
public class SignInPersonItem implements Serializable {
    private String userId; // 用户id
    private String avatar; // 头像
    private String name; // 姓名
    private String desc; // 描述
    /**
     * Starts false, so a person whose flag was never set reads as not signed in. Setting it does
     * not change any other field.
     */
    private boolean signed; // 是否已签到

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

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public boolean isSigned() {
        return signed;
    }

    public void setSigned(boolean signed) {
        this.signed = signed;
    }
}
