/*
 * Wraps one sign id string for serialization; the field stays null until setSignId is called.
 */
package com.alnerio.apps.qualitydev.quality.activity.model.sign;

import java.io.Serializable;

public class SignInScan implements Serializable {
    // 签到编号
    private String signId;

    public String getSignId() {
        return signId;
    }

    public void setSignId(String signId) {
        this.signId = signId;
    }
}
