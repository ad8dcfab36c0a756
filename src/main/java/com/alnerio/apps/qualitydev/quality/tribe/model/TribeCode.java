/*
 * Carries a tribe's QR-code card: the tribe image URL, name and description, the QR text and its
 * caption, and an action string. Each field is a plain String with a getter and setter, and the
 * class is Serializable.
 */
package com.alnerio.apps.qualitydev.quality.tribe.model;

import java.io.Serializable;

/**
 * 部落二维码名片
 */
public class TribeCode implements Serializable {

    private String imageUrl;
    private String name;
    private String desc;
    private String qrDesc;
    private String qrCode;
    private String action;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getQrDesc() {
        return qrDesc;
    }

    public void setQrDesc(String qrDesc) {
        this.qrDesc = qrDesc;
    }

    public String getQrCode() {
        return qrCode;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }
}
