package com.alnerio.apps.qualitydev.quality.activity.model.activity30;

import com.alnerio.apps.qualitydev.http.entity.base.BaseResponse;

/**
 * 评价名单的结果
 */
public class Activity30Response extends BaseResponse<Object> {
}
