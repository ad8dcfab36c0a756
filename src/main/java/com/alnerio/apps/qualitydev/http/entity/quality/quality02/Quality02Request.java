/*
 * Request for quality-expansion details. It carries one quality id string and always reports the
 * transcode "quality02".
 */
package com.alnerio.apps.qualitydev.http.entity.quality.quality02;

import com.alnerio.apps.qualitydev.http.entity.base.BaseRequest;

/**
 * 获取素质拓展详情接口
 */
public class Quality02Request extends BaseRequest {

    @Override
    public String getTranscode() {
        return "quality02";
    }

    /** 素质拓展编号 */
    private String qualityid;

    public String getQualityid() {
        return qualityid;
    }

    public void setQualityid(String qualityid) {
        this.qualityid = qualityid;
    }
}
