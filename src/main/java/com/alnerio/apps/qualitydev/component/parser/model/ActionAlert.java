/*
 * Prompt shown before an option is chosen; the type field decides between a plain message and a
 * dialog.
 */
package com.alnerio.apps.qualitydev.component.parser.model;

import java.io.Serializable;

/**
 * 选择选项前的提示。type 0 只弹出 content 提示，type 1 弹出带取消/确认按钮的对话框。
 */
public class ActionAlert implements Serializable {
    /**
     * Defaults to 0 when absent, giving the plain prompt.
     */
    private int type;
    private String title;
    private String content;
    /**
     * These button labels matter only for the type 1 dialog.
     */
    private String cancel;
    private String confirm;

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

    public String getCancel() {
        return cancel;
    }

    public void setCancel(String cancel) {
        this.cancel = cancel;
    }

    public String getConfirm() {
        return confirm;
    }

    public void setConfirm(String confirm) {
        this.confirm = confirm;
    }
}
