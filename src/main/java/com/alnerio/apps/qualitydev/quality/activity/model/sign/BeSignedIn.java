/*
 * Carries QR code content and a description string. Both are stored as given, read back unchanged,
 * and stay null until set.
 */
package com.alnerio.apps.qualitydev.quality.activity.model.sign;

import java.io.Serializable;

/**
 * 被签到二维码
 */
public class BeSignedIn implements Serializable {
    private String qrCode; // 二维码内容
    private String desc; // 描述

    public String getQrCode() {
        return qrCode;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
