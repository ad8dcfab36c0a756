/*
 * Request with transcode sys05 that sends a user id and a province id; both are plain strings, and
 * this class applies no defaults or checks.
 */
package com.alnerio.apps.qualitydev.http.entity.sys.sys05;

import com.alnerio.apps.qualitydev.http.entity.base.BaseRequest;

/**
 * 省份下的城市列表
 */
public class Sys05Request extends BaseRequest {

    @Override
    public String getTranscode() {
        return "sys05";
    }

    private String userid;
    //省份编号
    private String provinceid;

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getProvinceid() {
        return provinceid;
    }

    public void setProvinceid(String provinceid) {
        this.provinceid = provinceid;
    }
}
