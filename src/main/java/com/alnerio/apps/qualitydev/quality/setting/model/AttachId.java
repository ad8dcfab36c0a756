/*
 * Wraps a single id string for an uploaded attachment; it is null until set.
 */
package com.alnerio.apps.qualitydev.quality.setting.model;

import java.io.Serializable;

/**
 * 已上传附件的 id
 */
public class AttachId implements Serializable {
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
