/*
 * A serializable holder for two button strings, one for closing and one for confirming; both are
 * null until set.
 */
package com.alnerio.apps.qualitydev.component.parser.model;

import java.io.Serializable;

public class AttachButton implements Serializable {
    private String buttonClose;
    private String buttonConfirm;

    public String getButtonConfirm() {
        return buttonConfirm;
    }

    public void setButtonConfirm(String buttonConfirm) {
        this.buttonConfirm = buttonConfirm;
    }

    public String getButtonClose() {
        return buttonClose;
    }

    public void setButtonClose(String buttonClose) {
        this.buttonClose = buttonClose;
    }
}
