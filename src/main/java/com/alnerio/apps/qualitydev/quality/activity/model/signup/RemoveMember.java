/*
 * Carries a single canAdd flag, false until set, with a plain getter and setter.
 */
package com.alnerio.apps.qualitydev.quality.activity.model.signup;

import java.io.Serializable;

public class RemoveMember implements Serializable{
    private boolean canAdd;

    public boolean isCanAdd() {
        return canAdd;
    }

    public void setCanAdd(boolean canAdd) {
        this.canAdd = canAdd;
    }
}
