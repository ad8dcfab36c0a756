/*
 * Paged request whose only addition to PageRequest is the transaction code "activity01".
 */
package com.alnerio.apps.qualitydev.http.entity.activity.activity01;

import com.alnerio.apps.qualitydev.http.entity.base.PageRequest;

/**
 * 推荐的活动（分页）
 */
public class Activity01Request extends PageRequest {

    @Override
    public String getTranscode() {
        return "activity01";
    }
}
