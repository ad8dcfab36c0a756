/*
 * The header for an individual: avatar, a sex icon string, name, description and phone.
 * StudentHeadDesc carries a boolean female flag; here gender is only an icon string, so the object
 * holds what to show but no gender value itself.
 */
package com.alnerio.apps.qualitydev.quality.activity.model.signup;

import java.io.Serializable;

/**
 * 学生详情头部（个人报名）
 */
public class Head implements Serializable {
    private String avatar; // 头像
    private String sexIcon; // 性别图标
    private String name; // 姓名
    private String desc; // 描述
    private String phone; // 电话

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getSexIcon() {
        return sexIcon;
    }

    public void setSexIcon(String sexIcon) {
        this.sexIcon = sexIcon;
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

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
