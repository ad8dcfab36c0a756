package com.alnerio.apps.qualitydev.http.entity.tribe.tribe01;

import com.alnerio.apps.qualitydev.http.entity.base.BaseRequest;

/**
 * 推荐的部落（分页）
 */
public class Tribe01Request extends BaseRequest {

    @Override
    public String getTranscode() {
        return "tribe01";
    }

    /** 用户编号 */
    private String userid;
    /** 分页开始 */
    private String start;
    /** 每页条数 */
    private String pagesize;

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
}
