/*
 * Serializable bean for one topic choice: identity tells topics apart while title and desc are
 * display text; unlike the component classes it does not extend BaseComponent.
 */
package com.alnerio.apps.qualitydev.component.parser.model;

import java.io.Serializable;

/**
 * 专题选项，identity 为专题的唯一标识。
 */
public class TopicItem implements Serializable {
    /**
     * There is no equals or hashCode override, so two items with the same identity still compare
     * unequal as objects.
     */
    private String identity;
    private String title;
    private String desc;

    public String getIdentity() {
        return identity;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
