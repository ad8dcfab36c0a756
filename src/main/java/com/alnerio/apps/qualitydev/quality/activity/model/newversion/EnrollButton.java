/*
 * Holds the enroll button's label and an enrolled flag. The flag starts false, so a button whose
 * flag was never set reads as not enrolled.
 */
package com.alnerio.apps.qualitydev.quality.activity.model.newversion;

import java.io.Serializable;

/**
 * 报名按钮
 */
public class EnrollButton implements Serializable {
    private String title; // 按钮文字
    private boolean enroll; // 是否已报名

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isEnroll() {
        return enroll;
    }

    public void setEnroll(boolean enroll) {
        this.enroll = enroll;
    }
}
