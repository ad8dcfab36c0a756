/*
 * Mutable bean extending BaseComponent for a display-only notice; image, desc, time and action are
 * plain strings kept exactly as set.
 */
package com.alnerio.apps.qualitydev.component.parser.model;

/**
 * 通知组件，只用于展示，点击执行 action。
 */
public class ComponentNotice extends BaseComponent {
    private String image;
    private String desc;
    /**
     * Held as text rather than a date type, so any formatting or parsing happens outside this
     * class.
     */
    private String time;
    private String action;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }
}
