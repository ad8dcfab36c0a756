package com.alnerio.apps.qualitydev.quality.activity.model.activity33;

import com.alnerio.apps.qualitydev.http.entity.base.BaseResponse;

/**
 * 发布花絮的结果
 */
public class Activity33Response extends BaseResponse<Object> {
}
