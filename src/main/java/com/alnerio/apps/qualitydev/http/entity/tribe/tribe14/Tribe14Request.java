/*
 * Paged request for transcode tribe14; user id, start and pagesize all come from PageRequest.
 */
package com.alnerio.apps.qualitydev.http.entity.tribe.tribe14;

import com.alnerio.apps.qualitydev.http.entity.base.PageRequest;

/**
 * 关注的部落（分页）
 */
public class Tribe14Request extends PageRequest {

    @Override
    public String getTranscode() {
        return "tribe14";
    }
}
