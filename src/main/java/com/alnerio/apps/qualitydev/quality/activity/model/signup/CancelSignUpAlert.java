/*
 * The text for a confirmation dialog: title, message, and the labels for its confirm and cancel
 * buttons. SignUpDetail holds one of these next to its cancelable flag. Nothing here links the
 * two, so the text can be present while cancelable is false.
 */
package com.alnerio.apps.qualitydev.quality.activity.model.signup;

import java.io.Serializable;

/**
 * 取消报名的确认框文案
 */
public class CancelSignUpAlert implements Serializable {
    private String title; // 标题
    private String message; // 内容
    private String confirmButtonTitle; // 确认按钮文字
    private String cancelButtonTitle; // 取消按钮文字

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getConfirmButtonTitle() {
        return confirmButtonTitle;
    }

    public void setConfirmButtonTitle(String confirmButtonTitle) {
        this.confirmButtonTitle = confirmButtonTitle;
    }

    public String getCancelButtonTitle() {
        return cancelButtonTitle;
    }

    public void setCancelButtonTitle(String cancelButtonTitle) {
        this.cancelButtonTitle = cancelButtonTitle;
    }
}
