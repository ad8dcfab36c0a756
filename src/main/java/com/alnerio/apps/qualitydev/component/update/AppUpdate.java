/*
 * Serializable bean holding the download URL of an update package; the URL is null until set.
 */
package com.alnerio.apps.qualitydev.component.update;

import java.io.Serializable;

/**
 * 应用升级信息：安装包的下载地址
 */
public class AppUpdate implements Serializable {
    private String downloadUrl;

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }
}
