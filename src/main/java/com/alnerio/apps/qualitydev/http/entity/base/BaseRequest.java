/*
 * Abstract request base whose transcode getter is kept out of fastjson serialization.
 */
package com.alnerio.apps.qualitydev.http.entity.base;

import com.alibaba.fastjson.annotation.JSONType;

@JSONType(ignores = "transcode")
public abstract class BaseRequest {
    public abstract String getTranscode();
}
