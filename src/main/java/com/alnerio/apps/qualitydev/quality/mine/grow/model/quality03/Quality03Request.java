/*
 * Request for the life-experience list: carries the user id, the paging start and size and a
 * search keyword, and returns its fixed transcode.
 */
package com.alnerio.apps.qualitydev.quality.mine.grow.model.quality03;

import com.alnerio.apps.qualitydev.http.entity.base.BaseRequest;

/**
 * 个人成长 - 人生经历，按 start 分页，keyword 为空时不筛选
 */
public class Quality03Request extends BaseRequest {

    private String userid;
    /**
     * Start offset and page size are strings, so numbers must be converted before they are set;
     * nothing here checks their range.
     */
    private String start;
    private String pagesize;
    private String keyword;

    @Override
    public String getTranscode() {
        return "quality03";
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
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

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
