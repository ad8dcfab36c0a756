/*
 * Holds nine string settings with plain getters and setters: a host, several URLs, a key id and
 * secret, a storage endpoint and bucket name, and a prefix. Nothing here checks, defaults or
 * derives a value, so each field stays null until its setter runs.
 */
package com.alnerio.apps.qualitydev.component.http.bean;

import java.io.Serializable;

/**
 * Every field is a String, so the whole object can be serialized as it stands.
 */
public class AppVariant implements Serializable {
    private String host;
    private String appUpdateUrl;

    /**
     * The key id and secret are not transient, so they are written out with the object whenever it
     * is serialized.
     */
    private String accessKeyId;
    private String accessKeySecret;
    private String serverPostUrl;
    /**
     * The endpoint and bucket name are free strings; no format is checked when they are set.
     */
    private String ossEndPoint;
    private String ossBuckName;
    private String callBackUrl;
    private String h5Prefix;

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getAppUpdateUrl() {
        return appUpdateUrl;
    }

    public void setAppUpdateUrl(String appUpdateUrl) {
        this.appUpdateUrl = appUpdateUrl;
    }

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public void setAccessKeyId(String accessKeyId) {
        this.accessKeyId = accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public void setAccessKeySecret(String accessKeySecret) {
        this.accessKeySecret = accessKeySecret;
    }

    public String getServerPostUrl() {
        return serverPostUrl;
    }

    public void setServerPostUrl(String serverPostUrl) {
        this.serverPostUrl = serverPostUrl;
    }

    public String getOssEndPoint() {
        return ossEndPoint;
    }

    public void setOssEndPoint(String ossEndPoint) {
        this.ossEndPoint = ossEndPoint;
    }

    public String getOssBuckName() {
        return ossBuckName;
    }

    public void setOssBuckName(String ossBuckName) {
        this.ossBuckName = ossBuckName;
    }

    public String getCallBackUrl() {
        return callBackUrl;
    }

    public void setCallBackUrl(String callBackUrl) {
        this.callBackUrl = callBackUrl;
    }

    public String getH5Prefix() {
        return h5Prefix;
    }

    public void setH5Prefix(String h5Prefix) {
        this.h5Prefix = h5Prefix;
    }
}
