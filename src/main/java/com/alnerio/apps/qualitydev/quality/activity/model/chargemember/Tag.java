/*
 * Models a label with text and a colour string and adapts it to ITag. Anything drawing an ITag
 * shows title as the text and bgColor as the border colour.
 */
package com.alnerio.apps.qualitydev.quality.activity.model.chargemember;

import com.alnerio.apps.qualitydev.quality.activity.model.applymanager.ITag;
import java.io.Serializable;

/**
 * 成员标签；作为 ITag 时文字取 title、边框色取 bgColor
 */
public class Tag implements Serializable, ITag {
    private String title; // 标签文字
    private String bgColor; // 背景色

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBgColor() {
        return bgColor;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    /**
     * Returns the background colour, because there is no separate border colour field.
     */
    @Override
    public String getBorderColor() {
        return bgColor;
    }

    @Override
    public String getText() {
        return title;
    }
}
