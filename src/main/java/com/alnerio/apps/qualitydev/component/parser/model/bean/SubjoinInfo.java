/*
 * Serializable bean for one extra registration field with a key, a title and a required flag.
 */
package com.alnerio.apps.qualitydev.component.parser.model.bean;

import java.io.Serializable;

/**
 * 报名附加信息项，notNull 表示报名时必填。
 */
public class SubjoinInfo implements Serializable {
    private String key;
    private String title;
    /**
     * Primitive boolean, so a field without it reads false and is optional.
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

    public boolean isNotNull() {
        return notNull;
    }

    public void setNotNull(boolean notNull) {
        this.notNull = notNull;
    }
}
