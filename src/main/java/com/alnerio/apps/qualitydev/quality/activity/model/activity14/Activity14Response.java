package com.alnerio.apps.qualitydev.quality.activity.model.activity14;

import com.alnerio.apps.qualitydev.http.entity.base.BaseResponse;

/**
 * 签到名单的结果
 */
public class Activity14Response extends BaseResponse<Object> {
}
