/*
 * Paged request for the advice18 call that names whose messages to list, through receiveuserid
 * with a receiveusertype code, plus the requesting userid. All five values are Strings, so page
 * numbers and codes are passed as text, and no range check happens here.
 */
package com.alnerio.apps.qualitydev.http.entity.advice.advice18;

import com.alnerio.apps.qualitydev.http.entity.base.BaseRequest;

public class Advice18Request extends BaseRequest {
    /*
        pagesize   Int   分页大小
        receiveuserid    Varchar(40)  接收留言用户ID
        receiveusertype    tinyint  接收用户留言类型    0：用户/教师 1：学生  2：专家  3：部落  4：活动  5：团队
        start Int 开始页     0开始
        userid varchar(40) 用户ID
     */
    private String pagesize;
    private String receiveuserid;
    private String receiveusertype;
    /**
     * Per the table, paging starts at 0, so the first page is start "0" and, with pagesize "20",
     * the following page is start "1".
     */
    private String start;
    private String userid;

    @Override
    public String getTranscode() {
        return "advice18";
    }

    public String getPagesize() {
        return pagesize;
    }

    public void setPagesize(String pagesize) {
        this.pagesize = pagesize;
    }

    public String getReceiveuserid() {
        return receiveuserid;
    }

    public void setReceiveuserid(String receiveuserid) {
        this.receiveuserid = receiveuserid;
    }

    public String getReceiveusertype() {
        return receiveusertype;
    }

    public void setReceiveusertype(String receiveusertype) {
        this.receiveusertype = receiveusertype;
    }

    public String getStart() {
        return start;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }
}
