/*
 * Carries one result message string, which stays null until setResult is called.
 */
package com.alnerio.apps.qualitydev.quality.activity.model.newversion;

import java.io.Serializable;

/**
 * 操作结果提示
 */
public class ResultHint implements Serializable {
    private String result; // 结果提示语

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
