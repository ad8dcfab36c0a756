/*
 * Request with transcode basic10 that carries a user id and the tag name, both plain strings set
 * through the setters; no check on empty or null names happens here.
 */
package com.alnerio.apps.qualitydev.http.entity.basic.basic10;

import com.alnerio.apps.qualitydev.http.entity.base.BaseRequest;

/**
 * 添加自定义标签，返回新标签的编号
 */
public class Basic10Request extends BaseRequest {

    @Override
    public String getTranscode() {
        return "basic10";
    }

    private String userid;
    private String name;

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
