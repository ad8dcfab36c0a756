/*
 * Request for version upgrade information; it carries one platform string and always reports the
 * fixed transcode "basic02".
 */
package com.alnerio.apps.qualitydev.http.entity.basic.basic02;

import com.alnerio.apps.qualitydev.http.entity.base.BaseRequest;

/**
 * 获取版本升级信息
 */
public class Basic02Request extends BaseRequest {

    @Override
    public String getTranscode() {
        return "basic02";
    }

    private String platform;


    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }
}
