/*
 * Request for a page of assistant messages for a user: type narrows the messages by prefix, and
 * start and pagesize define the page, all sent as text.
 */
package com.alnerio.apps.qualitydev.http.entity.advice.advice06;

import com.alnerio.apps.qualitydev.http.entity.base.BaseRequest;

/**
 * 助手消息列表：type 为消息类型的前缀（020 活动，030 部落）
 */
public class Advice06Request extends BaseRequest {

    @Override
    public String getTranscode() {
        return "advice06";
    }

    private String userid;
    /**
     * Null leaves the prefix unset; values other than the two in the class comment are stored as
     * given.
     */
    private String type;
    private String start;
    private String pagesize;

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getStart() {
        return start;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public String getPagesize() {
        return pagesize;
    }

    public void setPagesize(String pagesize) {
        this.pagesize = pagesize;
    }
}
