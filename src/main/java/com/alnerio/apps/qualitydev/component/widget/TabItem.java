/*
 * A Serializable holder for one tab's title, image URLs for the normal and selected looks, and a
 * selected flag. It has plain getters and setters with no checks.
 */
package com.alnerio.apps.qualitydev.component.widget;

import java.io.Serializable;

public class TabItem implements Serializable {
    private String title;
    private String imageDefaultUrl;
    private String imageSelectUrl;
    /**
     * Starts false until setSelect is called.
     */
    private boolean select = false;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImageDefaultUrl() {
        return imageDefaultUrl;
    }

    public void setImageDefaultUrl(String imageDefaultUrl) {
        this.imageDefaultUrl = imageDefaultUrl;
    }

    public String getImageSelectUrl() {
        return imageSelectUrl;
    }

    public void setImageSelectUrl(String imageSelectUrl) {
        this.imageSelectUrl = imageSelectUrl;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
