/*
 * Serializable bean for an award type that keeps a key alongside the displayed value and the icon
 * string, all stored as given.
 */
package com.alnerio.apps.qualitydev.component.parser.model.bean;

import java.io.Serializable;

/**
 * 奖项类型：名称 value 与图标 icon。
 */
public class AwardType implements Serializable {
    /**
     * No toString override here, so printing an AwardType gives the default object text rather
     * than value.
     */
    private String key;
    private String value;
    private String icon;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
