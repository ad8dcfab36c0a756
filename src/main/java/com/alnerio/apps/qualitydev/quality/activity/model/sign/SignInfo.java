/*
 * Wraps one data string, kept as an opaque value, which stays null until setData is called.
 */
package com.alnerio.apps.qualitydev.quality.activity.model.sign;

import java.io.Serializable;

/**
 * 签到结果信息
 */
public class SignInfo implements Serializable {
    private String data; // 签到数据

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
