/*
 * Holds a single signUpId string, null until set, with a matching getter and setter.
 */
package com.alnerio.apps.qualitydev.quality.activity.model.signupresult;

import java.io.Serializable;

public class SignUpId implements Serializable {

    private String signUpId;

    public String getSignUpId() {
        return signUpId;
    }

    public void setSignUpId(String signUpId) {
        this.signUpId = signUpId;
    }
}
