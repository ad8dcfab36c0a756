/*
 * Button model filled from JSON except for its click listener, which lives only in memory. The
 * listener can be set by code but never comes from the server.
 */
package com.alnerio.apps.qualitydev.component.http.bean;

import android.view.View;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 对话框按钮：action 不为空时点击打开该地址，否则执行 listener。
 */
public class ActionButton implements Serializable {

    private String title;

    /**
     * 文字颜色，例如 #333333
     */
    private String color;

    private String action;

    /**
     * Both the fastjson flags and transient are needed: the annotation keeps the listener out of
     * JSON, and transient keeps it out of Java serialization, so after deserialization the
     * listener is null.
     */
    @JSONField(serialize = false, deserialize = false)
    private transient View.OnClickListener listener;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    /**
     * The same flags are repeated on the getter and setter because fastjson also finds properties
     * through accessors; without them a listener property could be written out or looked for.
     */
    @JSONField(serialize = false, deserialize = false)
    public View.OnClickListener getListener() {
        return listener;
    }

    @JSONField(serialize = false, deserialize = false)
    public void setListener(View.OnClickListener listener) {
        this.listener = listener;
    }
}
