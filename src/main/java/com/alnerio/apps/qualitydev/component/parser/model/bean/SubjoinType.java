/*
 * Serializable bean describing one kind of extra info that can be added: key, list title, page
 * title, input hint and a maximum length.
 */
package com.alnerio.apps.qualitydev.component.parser.model.bean;

import java.io.Serializable;

/**
 * 可添加的附加信息类型：选择列表中显示 title，添加页面的标题为 navTitle。
 */
public class SubjoinType implements Serializable {
    private String key;
    private String title;
    private String navTitle;
    private String hint;
    /**
     * Reads 0 when never set; nothing here defines what 0 means or rejects negative values.
     */
    private int maxLength;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getNavTitle() {
        return navTitle;
    }

    public void setNavTitle(String navTitle) {
        this.navTitle = navTitle;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public int getMaxLength() {
        return maxLength;
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }

    /**
     * Returning only title means the choice list shows, for example, Email rather than the object
     * text; a null title shows as null.
     */
    @Override
    public String toString() {
        // 选择对话框按 toString 显示选项
        return title;
    }
}
