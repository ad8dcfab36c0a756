/*
 * Mutable data holder for one runtime log entry with its level, message, source, host and creation
 * time, set together by the five-argument constructor or one at a time through the setters.
 */
package com.alnerio.apps.qualitydev.component.db.entity;

import java.util.Date;

public class RuntimeLog {
    /**
     * The level is a free-form String, and no set of allowed values is checked here.
     */
    private String level;

    private String message;

    private String source;

    private String host;

    /**
     * Stored and returned by reference, so the caller and this entry share one Date instance.
     */
    private Date createTime;

    public RuntimeLog() {
    }

    public RuntimeLog(String level, String message, String source, String host, Date createTime) {
        this.level = level;
        this.message = message;
        this.source = source;
        this.host = host;
        this.createTime = createTime;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }
}
