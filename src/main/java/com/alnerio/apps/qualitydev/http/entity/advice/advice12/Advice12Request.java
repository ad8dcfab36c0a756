/*
 * Request for the advice12 call with three text fields: user id (marked optional in the table),
 * tribe id and content. The table types content as an Int file ID, yet here it is a String, so
 * callers pass the number as text.
 */
package com.alnerio.apps.qualitydev.http.entity.advice.advice12;

import com.alnerio.apps.qualitydev.http.entity.base.BaseRequest;

public class Advice12Request extends BaseRequest {
    /*
        userid	varchar(40)	用户ID    非必传
            tribeid    varchar(40) 部落ID
            content   Int 文件ID
     */
    private String userid;
    private String tribeid;
    private String content;

    @Override
    public String getTranscode() {
        return "advice12";
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getTribeid() {
        return tribeid;
    }

    public void setTribeid(String tribeid) {
        this.tribeid = tribeid;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
