/*
 * One contact row of the mine page: a title, its value, an action run on tap, and an int
 * separation.
 */
package com.alnerio.apps.qualitydev.quality.home.model;

import java.io.Serializable;

/**
 * 我的页面联系方式一行
 */
public class MineContact implements Serializable {
    private String title;
    private String value;
    /**
     * Primitive int, so a row whose separation value is never set reads as 0.
     */
    private int separation;
    private String action;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getSeparation() {
        return separation;
    }

    public void setSeparation(int separation) {
        this.separation = separation;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }
}
