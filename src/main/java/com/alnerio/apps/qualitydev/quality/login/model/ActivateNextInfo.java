/*
 * Serializable holder of an identity, a flow id and a list of InputItem entries, so the whole
 * object can be stored or passed as one value.
 */
package com.alnerio.apps.qualitydev.quality.login.model;

import java.io.Serializable;
import java.util.List;

public class ActivateNextInfo implements Serializable {
    private String identity;
    private String flowId;
    /**
     * Stays null until setList is called; a reader should not assume an empty list.
     */
    private List<InputItem> list;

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

    public List<InputItem> getList() {
        return list;
    }

    public void setList(List<InputItem> list) {
        this.list = list;
    }

}
