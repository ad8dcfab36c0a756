/*
 * Serializable implementation of IShareModel whose four fields are filled through setters; the
 * getters meet the interface by returning them unchanged, or null if never set.
 */
package com.alnerio.apps.qualitydev.quality.common.model;

import java.io.Serializable;

/**
 * 服务端返回的分享内容
 */
public class ShareModel implements IShareModel, Serializable {
    private String title;
    private String content;
    /**
     * Link the share points to, exposed through IShareModel.getForwardUrl.
     */
    private String forwardUrl;
    private String imgUrl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getForwardUrl() {
        return forwardUrl;
    }

    public void setForwardUrl(String forwardUrl) {
        this.forwardUrl = forwardUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
