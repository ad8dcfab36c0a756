/*
 * Mutable bean extending BaseComponent for a child container; orientation and titleColor are free
 * strings stored without checks.
 */
package com.alnerio.apps.qualitydev.component.parser.model;

/**
 * 子组件容器，orientation 为 horizontal 时横向排列子组件。
 */
public class ComponentItem extends BaseComponent {
    /**
     * Free-form text; nothing here limits it to horizontal or to any other value.
     */
    private String orientation;
    private String titleColor;

    public String getOrientation() {
        return orientation;
    }

    public void setOrientation(String orientation) {
        this.orientation = orientation;
    }

    public String getTitleColor() {
        return titleColor;
    }

    public void setTitleColor(String titleColor) {
        this.titleColor = titleColor;
    }
}
