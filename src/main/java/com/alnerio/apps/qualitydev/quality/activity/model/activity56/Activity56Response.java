package com.alnerio.apps.qualitydev.quality.activity.model.activity56;

import com.alnerio.apps.qualitydev.http.entity.base.BaseResponse;

/**
 * 小组签到名单的结果
 */
public class Activity56Response extends BaseResponse<Object> {
}
