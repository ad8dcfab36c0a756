/*
 * Serializable holder for how an add-follow edit entry is shown: a title, a background color and a
 * background alpha. Color and alpha are kept as strings here, with no parsing or range check.
 */
package com.alnerio.apps.qualitydev.quality.homepage.model;

import java.io.Serializable;

/**
 * 添加关注实体
 */
public class UserFocus implements Serializable {

    private String editTitle;
    private String editBgColor;
    private String editBgAlpha;

    public String getEditTitle() {
        return editTitle;
    }

    public void setEditTitle(String editTitle) {
        this.editTitle = editTitle;
    }

    public String getEditBgColor() {
        return editBgColor;
    }

    public void setEditBgColor(String editBgColor) {
        this.editBgColor = editBgColor;
    }

    public String getEditBgAlpha() {
        return editBgAlpha;
    }

    public void setEditBgAlpha(String editBgAlpha) {
        this.editBgAlpha = editBgAlpha;
    }


}
