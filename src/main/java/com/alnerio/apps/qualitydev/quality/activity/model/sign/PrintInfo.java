/*
 * Holds two strings, a data payload and a result message, with plain accessors. Neither string is
 * parsed or validated here, and both stay null until set.
 */
package com.alnerio.apps.qualitydev.quality.activity.model.sign;

import java.io.Serializable;

/**
 * 打印信息
 */
public class PrintInfo implements Serializable {
    private String data; // 打印数据
    private String result; // 结果提示语

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
