/*
 * Paged request for transcode user04; user id, start and pagesize all come from PageRequest.
 */
package com.alnerio.apps.qualitydev.http.entity.user.user04;

import com.alnerio.apps.qualitydev.http.entity.base.PageRequest;

/**
 * 梦想关键字列表
 */
public class User04Request extends PageRequest {

    @Override
    public String getTranscode() {
        return "user04";
    }
}
