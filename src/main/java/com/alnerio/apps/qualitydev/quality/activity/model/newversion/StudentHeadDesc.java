/*
 * A plain data object for the header of a student detail view: avatar, a female flag, name, phone
 * and two free-text description lines. Each field has a getter and setter that store and return
 * the value with no checks. Unset strings stay null until their setter is called.
 */
package com.alnerio.apps.qualitydev.quality.activity.model.newversion;

import java.io.Serializable;

/**
 * 学生详情头部信息
 */
public class StudentHeadDesc implements Serializable {
    private String avatar; // 头像
    /**
     * This is a primitive boolean, so it can never be absent; a value that was never set reads as
     * false.
     */
    private boolean female; // 是否女生
    private String name; // 姓名
    private String phone; // 电话
    private String desc1; // 描述1
    private String desc2; // 描述2

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public boolean isFemale() {
        return female;
    }

    public void setFemale(boolean female) {
        this.female = female;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getDesc1() {
        return desc1;
    }

    public void setDesc1(String desc1) {
        this.desc1 = desc1;
    }

    public String getDesc2() {
        return desc2;
    }

    public void setDesc2(String desc2) {
        this.desc2 = desc2;
    }
}
