/*
 * Carries what a follow or unfollow call gives back: the new button text, the new icon and a
 * message, as plain fields.
 */
package com.alnerio.apps.qualitydev.quality.activity.model.newdetail;

import java.io.Serializable;

/**
 * 关注/取消关注的结果
 */
public class FocusResult implements Serializable {
    private String title; // 关注按钮文字
    private String icon; // 关注图标
    /**
     * Stays null until set, so a reader must handle the case where no message came back.
     */
    private String toast; // 提示语

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getToast() {
        return toast;
    }

    public void setToast(String toast) {
        this.toast = toast;
    }
}
