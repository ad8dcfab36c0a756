/*
 * Paging fields come from PageRequest; this subclass only returns the fixed transcode string for
 * the request.
 */
package com.alnerio.apps.qualitydev.quality.mine.grow.model.quality01;

import com.alnerio.apps.qualitydev.http.entity.base.PageRequest;

/**
 * 个人成长 - 证件列表，按 start 分页
 */
public class Quality01Request extends PageRequest {

    @Override
    public String getTranscode() {
        return "quality01";
    }
}
