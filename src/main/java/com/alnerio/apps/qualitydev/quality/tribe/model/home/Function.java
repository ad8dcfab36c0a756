/*
 * Pairs a title with an action string as plain String properties without logic. TribeHome keeps a
 * list of these as its entries.
 */
package com.alnerio.apps.qualitydev.quality.tribe.model.home;

import java.io.Serializable;

/**
 * 部落主页/管理中的功能入口：标题和点击动作
 */
public class Function implements Serializable {

    private String title;
    private String action;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }
}
