/*
 * Result of submitting activation input: an identity and a flow id. Both are strings that start
 * null until they are set.
 */
package com.alnerio.apps.qualitydev.quality.login.model;

import java.io.Serializable;

/**
 * 激活信息提交后返回的流程信息
 */
public class ActiveInfo implements Serializable {
    private String identity;
    private String flowId;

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
