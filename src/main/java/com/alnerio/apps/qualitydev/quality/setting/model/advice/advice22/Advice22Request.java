/*
 * Request for one page of the user's feedback list, with a type filter and paging start and size,
 * all as strings under a fixed transcode.
 */
package com.alnerio.apps.qualitydev.quality.setting.model.advice.advice22;

import com.alnerio.apps.qualitydev.http.entity.base.BaseRequest;

/**
 * 查看反馈列表（分页）
 */
public class Advice22Request extends BaseRequest {
    private String userid;
    private String type;
    /**
     * Start and page size are strings, so numeric values must be converted before they are set; no
     * range check happens here.
     */
    private String start;
    private String pagesize;

    @Override
    public String getTranscode() {
        return "advice22";
    }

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
