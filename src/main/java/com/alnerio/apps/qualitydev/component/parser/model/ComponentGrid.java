/*
 * A serializable BaseComponent with width and height counts.
 */
package com.alnerio.apps.qualitydev.component.parser.model;

import java.io.Serializable;

public class ComponentGrid extends BaseComponent implements Serializable{
    private int widthNum;
    private int heightNum;

    public int getWidthNum() {
        // A stored 0, which is also the value when the field is never set, reads as 1; negative
        // values pass through unchanged. getHeightNum does the same.
        return widthNum == 0 ? 1 : widthNum;
    }

    public void setWidthNum(int widthNum) {
        this.widthNum = widthNum;
    }

    public int getHeightNum() {
        return heightNum == 0 ? 1 : heightNum;
    }

    public void setHeightNum(int heightNum) {
        this.heightNum = heightNum;
    }
}
