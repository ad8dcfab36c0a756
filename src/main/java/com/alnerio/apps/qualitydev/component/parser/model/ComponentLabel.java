/*
 * A serializable BaseComponent with an image string, a showArrow flag that starts false, an action
 * string and a moreDesc string. Each is a plain field with a getter and setter, with no validation
 * and no defaults beyond Java's own.
 */
package com.alnerio.apps.qualitydev.component.parser.model;

import java.io.Serializable;

public class ComponentLabel extends BaseComponent implements Serializable {
    private String image;
    private boolean showArrow;
    private String action;
    private String moreDesc;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public boolean isShowArrow() {
        return showArrow;
    }

    public void setShowArrow(boolean showArrow) {
        this.showArrow = showArrow;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getMoreDesc() {
        return moreDesc;
    }

    public void setMoreDesc(String moreDesc) {
        this.moreDesc = moreDesc;
    }
}
