/*
 * Serializable bean pairing a title with an image string for one document slot in
 * ComponentPassport's list; both are null until set.
 */
package com.alnerio.apps.qualitydev.component.parser.model.bean;

import java.io.Serializable;

/**
 * 待上传的证件图片：标题和图片地址。
 */
public class ImageInfo implements Serializable {
    private String title;
    private String image;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
