/*
 * Adds only the transcode "activity41" on top of PageRequest, and declares no fields of its own.
 */
package com.alnerio.apps.qualitydev.quality.homepage.model.activity.activity41;

import com.alnerio.apps.qualitydev.http.entity.base.PageRequest;

/**
 * 用户相册（分页）；userid 是相册所属用户的ID
 */
public class Activity41Request extends PageRequest {

    @Override
    public String getTranscode() {
        return "activity41";
    }
}
