/*
 * Paged request for transcode tribe01; user id, start and pagesize all come from PageRequest.
 */
package com.alnerio.apps.qualitydev.http.entity.tribe.tribe01;

import com.alnerio.apps.qualitydev.http.entity.base.PageRequest;

/**
 * 推荐的部落（分页）
 */
public class Tribe01Request extends PageRequest {

    @Override
    public String getTranscode() {
        return "tribe01";
    }
}
