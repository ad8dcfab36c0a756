/*
 * A plain data object for a sign-in QR screen: a title, a passcode, a description and the QR
 * content, all strings held exactly as given.
 */
package com.alnerio.apps.qualitydev.quality.activity.model.sign;

import java.io.Serializable;

/**
 * 签到二维码
 */
public class SignQRCode implements Serializable {
    private String title; // 标题
    /**
     * The passcode is kept in plain text in the object and is included when the object is
     * serialized.
     */
    private String pwd; // 签到口令
    private String desc; // 描述
    private String qrCode; // 二维码内容

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getQrCode() {
        return qrCode;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }
}
