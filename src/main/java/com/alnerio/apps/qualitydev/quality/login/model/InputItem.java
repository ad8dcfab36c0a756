/*
 * One activation input field sent by the server. key names the value when it is submitted, title
 * and icon describe the field, defaultValue prefills it, and notNull marks it as required. The key
 * is the one later paired with the user's text in KeyContent.
 */
package com.alnerio.apps.qualitydev.quality.login.model;

import java.io.Serializable;

/**
 * 激活时服务端下发的一个输入项
 */
public class InputItem implements Serializable {
    private String key;
    private String title;
    private String icon;
    private String defaultValue;
    /**
     * Primitive, so an item without the flag reads as false, meaning optional.
     */
    private boolean notNull;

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

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    public void setDefaultValue(String defaultValue) {
        this.defaultValue = defaultValue;
    }

    public boolean isNotNull() {
        return notNull;
    }

    public void setNotNull(boolean notNull) {
        this.notNull = notNull;
    }
}
