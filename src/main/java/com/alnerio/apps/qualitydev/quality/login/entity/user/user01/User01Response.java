package com.alnerio.apps.qualitydev.quality.login.entity.user.user01;

import com.alnerio.apps.qualitydev.http.entity.base.BaseResponse;
import com.alnerio.apps.qualitydev.quality.login.entity.user.UserDetail;

/**
 * 登录的返回：body 为登录用户的资料
 */
public class User01Response extends BaseResponse<UserDetail> {
}
