/*
 * Mutable bean extending BaseComponent that carries an image string, a Corner badge and an action
 * string; nothing here validates them, so each field stays null until its setter is called.
 */
package com.alnerio.apps.qualitydev.component.parser.model;

import com.alnerio.apps.qualitydev.component.parser.model.bean.Corner;

/**
 * 图片组件，可带角标，点击执行 action。
 */
public class ComponentImage extends BaseComponent {
    private String image;
    private Corner corner;
    private String action;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public Corner getCorner() {
        return corner;
    }

    public void setCorner(Corner corner) {
        this.corner = corner;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }
}
