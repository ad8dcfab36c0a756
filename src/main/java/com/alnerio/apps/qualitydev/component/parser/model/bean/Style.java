package com.alnerio.apps.qualitydev.component.parser.model.bean;

import java.io.Serializable;

/**
 * cornerRadius is 0 and edgeInsets null until set; no unit is applied to either here.
 */
public class Style implements Serializable {
    private int cornerRadius;
    private Layout edgeInsets;

    public int getCornerRadius() {
        return cornerRadius;
    }

    public void setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
    }

    public Layout getEdgeInsets() {
        return edgeInsets;
    }

    public void setEdgeInsets(Layout edgeInsets) {
        this.edgeInsets = edgeInsets;
    }
}
