/*
 * Mutable holder for two strings, both null until set and set independently of each other.
 */
package com.alnerio.apps.qualitydev.component.http;

/**
 * 发送短信验证码的结果：pinToken 随验证码一起提交，message 为给用户的提示
 */
public class SmsCodeResult {

    private String pinToken;

    private String message;

    public String getPinToken() {
        return pinToken;
    }

    public void setPinToken(String pinToken) {
        this.pinToken = pinToken;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
