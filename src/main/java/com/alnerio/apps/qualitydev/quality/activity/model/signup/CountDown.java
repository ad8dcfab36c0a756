/*
 * A countdown that holds a title, a description and a long time value.
 */
package com.alnerio.apps.qualitydev.quality.activity.model.signup;

import java.io.Serializable;

/**
 * 倒计时：time 为剩余秒数
 */
public class CountDown implements Serializable {
    private String title; // 标题
    /**
     * A long can hold values past the int range without overflow. It starts at 0, and negative
     * values are accepted without a check.
     */
    private long time; // 剩余时间（秒）
    private String desc; // 说明

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
