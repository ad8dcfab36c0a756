/*
 * Holds the url of the abandon operation for a sign-up entry; it is serializable so it can travel
 * inside SignUpPerson.
 */
package com.alnerio.apps.qualitydev.quality.activity.model.applymanager;

import java.io.Serializable;

/**
 * 放弃（取消资格）操作
 */
public class AbandonAction implements Serializable {
    private String url; // 操作地址

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
