/*
 * Serializable bean giving a component's rectangle in design coordinates, with origin and size
 * stored as unscaled floats.
 */
package com.alnerio.apps.qualitydev.component.parser.model.bean;

import java.io.Serializable;

/**
 * 组件在网格中的位置和大小，单位是设计稿坐标，由网格按屏幕宽度缩放。
 */
public class Frame implements Serializable {
    private float originX;
    private float originY;
    /**
     * All four values default to 0 when unset, so a frame that is never filled in has zero size at
     * the origin.
     */
    private float width;
    private float height;

    public float getOriginX() {
        return originX;
    }

    public void setOriginX(float originX) {
        this.originX = originX;
    }

    public float getOriginY() {
        return originY;
    }

    public void setOriginY(float originY) {
        this.originY = originY;
    }

    public float getWidth() {
        return width;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public float getHeight() {
        return height;
    }

    public void setHeight(float height) {
        this.height = height;
    }
}
