package com.alnerio.apps.qualitydev.quality.activity.model.activity34;

import com.alnerio.apps.qualitydev.http.entity.base.BaseResponse;

/**
 * 花絮列表的结果
 */
public class Activity34Response extends BaseResponse<Object> {
}
