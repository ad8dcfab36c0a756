package com.alnerio.apps.qualitydev.quality.mine.grow.model.quality05;

import com.alnerio.apps.qualitydev.http.entity.base.BaseResponse;

/**
 * 个人成长 - 生成证件结果，只看 resultCode/resultMessage
 */
public class Quality05Response extends BaseResponse<Object> {
}
