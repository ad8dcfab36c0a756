/*
 * Plain record of one network request and its outcome, held as ten fields with a getter and setter
 * for each. Every field except addTime is a String, so the response code and both timestamps are
 * kept as text or objects exactly as supplied. Nothing is checked or derived here: an instance
 * holds whatever the constructor or setters last received.
 */
package com.alnerio.apps.qualitydev.component.db.entity;

import java.io.Serializable;
import java.util.Date;

/**
 * 一次网络请求的日志：请求信息、返回码和返回内容。由 NetWorkLogBuilder 填写，NetWorkLogDao 存取。
 */
public class NetWorkLog implements Serializable {

    private String url;
    private String server;
    private String requestType;
    private String contentType;
    private String userAgent;
    private String params;
    /**
     * Kept as text, so comparing it with a numeric status means parsing it first.
     */
    private String code;
    private String result;
    /**
     * Separate from addTime: this is a string, addTime a Date, and neither is computed from the
     * other here.
     */
    private String date;
    private Date addTime;

    /**
     * Leaves every field null, for callers that fill the record through the setters.
     */
    public NetWorkLog() {
    }

    /**
     * All ten values are assigned in argument order; because nine of them are Strings, swapping
     * two arguments still compiles and silently stores values in the wrong fields.
     */
    public NetWorkLog(String url, String server, String requestType, String contentType, String userAgent,
                      String params, String code, String result, String date, Date addTime) {
        this.url = url;
        this.server = server;
        this.requestType = requestType;
        this.contentType = contentType;
        this.userAgent = userAgent;
        this.params = params;
        this.code = code;
        this.result = result;
        this.date = date;
        this.addTime = addTime;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getServer() {
        return server;
    }

    public void setServer(String server) {
        this.server = server;
    }

    public String getRequestType() {
        return requestType;
    }

    public void setRequestType(String requestType) {
        this.requestType = requestType;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    public String getParams() {
        return params;
    }

    public void setParams(String params) {
        this.params = params;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public Date getAddTime() {
        return addTime;
    }

    /**
     * Stores the given Date reference itself, so later changes to that Date object show through
     * getAddTime.
     */
    public void setAddTime(Date addTime) {
        this.addTime = addTime;
    }
}
