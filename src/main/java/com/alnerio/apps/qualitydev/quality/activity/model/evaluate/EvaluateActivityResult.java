/*
 * Carries the single action string that comes back after an evaluation is submitted. It stays null
 * until set.
 */
package com.alnerio.apps.qualitydev.quality.activity.model.evaluate;

import java.io.Serializable;

/**
 * 评估提交结果
 */
public class EvaluateActivityResult implements Serializable {
    private String action; // 跳转动作

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }
}
