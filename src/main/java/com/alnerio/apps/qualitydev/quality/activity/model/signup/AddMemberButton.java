/*
 * Pairs a button image URL string with an action string. Both are stored and returned unchanged,
 * and both stay null until set.
 */
package com.alnerio.apps.qualitydev.quality.activity.model.signup;

import java.io.Serializable;

/**
 * 添加成员按钮
 */
public class AddMemberButton implements Serializable {
    private String buttonUrl; // 按钮图片
    private String action; // 跳转动作

    public String getButtonUrl() {
        return buttonUrl;
    }

    public void setButtonUrl(String buttonUrl) {
        this.buttonUrl = buttonUrl;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }
}
