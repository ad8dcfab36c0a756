/*
 * Holds the result of an app update check: whether an update is needed, whether it is forced, a
 * dialog title and text, and the download URL.
 */
package com.alnerio.apps.qualitydev.quality.setting.model;

import java.io.Serializable;

/**
 * 版本更新信息
 */
public class UpdateData implements Serializable {
    private boolean needUpdate;
    /**
     * Independent of needUpdate. Nothing here stops forceUpdate being true while needUpdate is
     * false, so callers decide which flag wins.
     */
    private boolean forceUpdate;
    private String title;
    private String content;
    /**
     * Stored as a string; nothing here checks that it is a valid URL.
     */
    private String downloadUrl;

    public boolean isNeedUpdate() {
        return needUpdate;
    }

    public void setNeedUpdate(boolean needUpdate) {
        this.needUpdate = needUpdate;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }

    public void setForceUpdate(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }
}
