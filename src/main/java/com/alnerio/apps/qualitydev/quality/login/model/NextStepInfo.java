/*
 * Serializable holder of step flags plus an identity and a flow id, which match the extra names in
 * LoginExtraKeys.
 */
package com.alnerio.apps.qualitydev.quality.login.model;

import java.io.Serializable;

public class NextStepInfo implements Serializable {
    /**
     * Defaults to true, while canJump defaults to false and both strings default to null.
     */
    private boolean completeInfo = true;
    private boolean canJump;
    private String identity;
    private String flowId;

    public boolean isCompleteInfo() {
        return completeInfo;
    }

    public void setCompleteInfo(boolean completeInfo) {
        this.completeInfo = completeInfo;
    }

    public boolean isCanJump() {
        return canJump;
    }

    public void setCanJump(boolean canJump) {
        this.canJump = canJump;
    }

    public String getIdentity() {
        return identity;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public String getFlowId() {
        return flowId;
    }

    public void setFlowId(String flowId) {
        this.flowId = flowId;
    }
}
