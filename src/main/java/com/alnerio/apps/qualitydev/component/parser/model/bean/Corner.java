/*
 * Serializable bean for a badge on an image: three strings hold text and colours, and two floats
 * place its anchor as fractions of the image size.
 */
package com.alnerio.apps.qualitydev.component.parser.model.bean;

import java.io.Serializable;

/**
 * 图片角标：文字、文字颜色、背景色，以及角标在图片上的位置（占图片宽高的比例）。
 */
public class Corner implements Serializable {
    private String corner;
    private String color;
    private String bgColor;
    /**
     * Fraction of the image width, so 0.5 on a 200-pixel-wide image puts the badge origin at 100
     * pixels; unset, it reads 0, the left edge.
     */
    private float originX;
    private float originY;

    public String getCorner() {
        return corner;
    }

    public void setCorner(String corner) {
        this.corner = corner;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getBgColor() {
        return bgColor;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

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
}
