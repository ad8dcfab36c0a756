/*
 * Implements IBanner with an image address and an action string, plus an id that only the setter
 * fills.
 */
package com.alnerio.apps.qualitydev.quality.activity.model.detail;

import com.alnerio.apps.qualitydev.component.widget.banner.IBanner;

public class Banner implements IBanner {
    private String id;
    private String imageUrl;
    private String action;

    public Banner() {
    }

    /**
     * Takes action before imageUrl and leaves id null; the no-argument constructor leaves all
     * three fields null.
     */
    public Banner(String action, String imageUrl) {
        this.action = action;
        this.imageUrl = imageUrl;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setAction(String action) {
        this.action = action;
    }


    @Override
    public String getImageUrl() {
        return imageUrl;
    }

    @Override
    public String getAction() {
        return action;
    }
}
