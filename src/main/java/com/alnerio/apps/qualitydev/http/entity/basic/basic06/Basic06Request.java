/*
 * Request for learning-track categories. It carries a user id, a tribe authentication level and a
 * type code, all as unvalidated strings, and always reports the transcode "basic06".
 */
package com.alnerio.apps.qualitydev.http.entity.basic.basic06;

import com.alnerio.apps.qualitydev.http.entity.base.BaseRequest;

/**
 * 学习轨迹分类
 */
public class Basic06Request extends BaseRequest {

    /**
     * Returns a constant, so the transcode does not depend on any field value.
     */
    @Override
    public String getTranscode() {
        return "basic06";
    }

    /** 用户编号 */
    private String userid;
    /** 学习军团认证等级（1-学校，2-学院，3-个人） */
    private String tribeauthlevel;
    //类型（01-学习轨迹）
    private String type;

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getTribeauthlevel() {
        return tribeauthlevel;
    }

    public void setTribeauthlevel(String tribeauthlevel) {
        this.tribeauthlevel = tribeauthlevel;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
