/*
 * Server-sent prompt model: a type, texts and an optional list of buttons, all filled by setters
 * or JSON binding.
 */
package com.alnerio.apps.qualitydev.component.http.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 服务器指定的提示：type 0 为顶部提示，1 为带按钮的对话框。
 */
public class ActionSheet implements Serializable {

    /**
     * An int, so a response without a type yields 0, the top-hint case.
     */
    private int type;

    private String title;

    private String content;

    /**
     * Null when the response has no buttons; callers must check before iterating.
     */
    private List<ActionButton> button;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<ActionButton> getButton() {
        return button;
    }

    public void setButton(List<ActionButton> button) {
        this.button = button;
    }
}
