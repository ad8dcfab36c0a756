/*
 * Serializable bean for a server-sent page: each entry in userPage and businessRestriction is a
 * raw JSON string kept unparsed, alongside a version string and a cancelable flag.
 */
package com.alnerio.apps.qualitydev.component.parser.ui;

import java.io.Serializable;
import java.util.List;

/**
 * 服务端下发的动态页面：userPage 为页面各组件的 json，businessRestriction 为业务规则的 json，
 * version 为模板版本，cancelable 表示活动可被取消。
 */
public class DynamicsInfo implements Serializable {
    private String version;
    /**
     * Nothing here validates the JSON, so a malformed entry passes through unchanged.
     */
    private List<String> userPage;
    private List<String> businessRestriction;
    /**
     * Primitive boolean, false when absent.
     */
    private boolean cancelable;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public List<String> getUserPage() {
        return userPage;
    }

    public void setUserPage(List<String> userPage) {
        this.userPage = userPage;
    }

    public List<String> getBusinessRestriction() {
        return businessRestriction;
    }

    public void setBusinessRestriction(List<String> businessRestriction) {
        this.businessRestriction = businessRestriction;
    }

    public boolean isCancelable() {
        return cancelable;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }
}
