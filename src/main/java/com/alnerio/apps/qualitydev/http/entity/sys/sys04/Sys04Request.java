/*
 * Request for unread system messages. It carries a single user id string and always reports the
 * transcode "sys04".
 */
package com.alnerio.apps.qualitydev.http.entity.sys.sys04;

import com.alnerio.apps.qualitydev.http.entity.base.BaseRequest;

/**
 * 获取未读的系统消息内容
 */
public class Sys04Request extends BaseRequest {

    @Override
    public String getTranscode() {
        return "sys04";
    }

    //用户编号
    private String userid;

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }
}
