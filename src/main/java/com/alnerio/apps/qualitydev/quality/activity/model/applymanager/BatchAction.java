/*
 * Serializable set of five string properties for one batch operation: a title, two endpoint values
 * (queryUrl and batchUrl), an action and exinfoAction. Nothing is validated or derived, so unset
 * fields read back as null.
 */
package com.alnerio.apps.qualitydev.quality.activity.model.applymanager;

import java.io.Serializable;

public class BatchAction implements Serializable{
    private String title;
    /**
     * queryUrl and batchUrl are kept as plain strings and are not resolved to full addresses here.
     */
    private String queryUrl;
    private String batchUrl;
    private String action;
    private String exinfoAction;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getQueryUrl() {
        return queryUrl;
    }

    public void setQueryUrl(String queryUrl) {
        this.queryUrl = queryUrl;
    }

    public String getBatchUrl() {
        return batchUrl;
    }

    public void setBatchUrl(String batchUrl) {
        this.batchUrl = batchUrl;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getExinfoAction() {
        return exinfoAction;
    }

    public void setExinfoAction(String exinfoAction) {
        this.exinfoAction = exinfoAction;
    }
}
