/*
 * Component whose value is a list of image address strings, with layout and count limits.
 */
package com.alnerio.apps.qualitydev.component.parser.model;

import java.util.List;

/**
 * 可编辑的多图组件，value 为图片地址，column 为每行列数，max 为最多图片数。
 */
public class ComponentBannerImage extends BaseComponent {
    private List<String> value;
    /**
     * Both ints default to 0 when absent from the template.
     */
    private int column;
    private int max;

    public List<String> getValue() {
        return value;
    }

    public void setValue(List<String> value) {
        this.value = value;
    }

    public int getColumn() {
        return column;
    }

    public void setColumn(int column) {
        this.column = column;
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
    }
}
