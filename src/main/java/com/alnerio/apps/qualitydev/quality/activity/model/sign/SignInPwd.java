/*
 * Holds a single sign id in a serializable bean; getSignId returns null until setSignId stores a
 * value.
 */
package com.alnerio.apps.qualitydev.quality.activity.model.sign;

import java.io.Serializable;

public class SignInPwd implements Serializable {
    // 签到编号
    private String signId;

    public String getSignId() {
        return signId;
    }

    public void setSignId(String signId) {
        this.signId = signId;
    }
}
