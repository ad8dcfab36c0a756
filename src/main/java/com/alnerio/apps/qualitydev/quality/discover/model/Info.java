/*
 * Serializable message-centre entry: id, title, summary, time and a hasRead flag. hasRead defaults
 * to false, so an entry whose read state was never set counts as unread.
 */
package com.alnerio.apps.qualitydev.quality.discover.model;

import java.io.Serializable;

/**
 * 消息中心的一条消息
 */
public class Info implements Serializable {
    /**
     * Id of the message, stored as text.
     */
    private String infoId;
    private String title;
    private String desc;
    private String time;
    private boolean hasRead;

    public String getInfoId() {
        return infoId;
    }

    public void setInfoId(String infoId) {
        this.infoId = infoId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public boolean isHasRead() {
        return hasRead;
    }

    public void setHasRead(boolean hasRead) {
        this.hasRead = hasRead;
    }
}
