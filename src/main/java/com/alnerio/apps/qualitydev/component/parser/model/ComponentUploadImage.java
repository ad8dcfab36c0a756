/*
 * Mutable bean extending BaseComponent holding the uploaded image address and a hint string, both
 * null until set.
 */
package com.alnerio.apps.qualitydev.component.parser.model;

/**
 * 单图上传组件，imageUrl 为已上传的图片地址，desc 为提示文字。
 */
public class ComponentUploadImage extends BaseComponent {
    private String imageUrl;
    private String desc;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
