/*
 * Request for the "activity16" transcode, carrying an activity id, the acting user, the client's
 * GIS coordinates and agent, and details of a QR code: its creating user, time, channel and
 * coordinates. All values are Strings with plain accessors, so coordinates and dates pass through
 * as text with no parsing or range checks. The two coordinate pairs are separate fields and are
 * never compared or combined here.
 */
package com.alnerio.apps.qualitydev.http.entity.activity.activity16;

import com.alnerio.apps.qualitydev.http.entity.base.BaseRequest;

/**
 * 活动签到请求实体类
 */
public class Activity16Request extends BaseRequest {
    /***
     * 获取 接口编码
     */
    @Override
    public String getTranscode() {
        // Fixed for every instance, whatever values the fields hold.
        return "activity16";
    }

    // 活动ID
    private String activityid;

    // 用户id
    private String userid;

    // GIS坐标 X
    private String gisx;

    // GIS坐标 Y
    private String gisy;

    // 客户端平台
    private String agent;

    // 生成二维码用户id
    private String qrcodeuserid;

    // 生成二维码时间
    private String qrcodecreatedate;

    // 生成二维码渠道
    private String qrcodechannel;

    // 生成二维码坐标 X
    private String qrcodegisx;

    // 生成二维码坐标 Y
    private String qrcodegisy;


    public String getActivityid() {
        return activityid;
    }

    public void setActivityid(String activityid) {
        this.activityid = activityid;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getGisx() {
        return gisx;
    }

    /**
     * Accepts any text, such as "120.15", and an unset coordinate stays null.
     */
    public void setGisx(String gisx) {
        this.gisx = gisx;
    }

    public String getGisy() {
        return gisy;
    }

    public void setGisy(String gisy) {
        this.gisy = gisy;
    }

    public String getAgent() {
        return agent;
    }

    public void setAgent(String agent) {
        this.agent = agent;
    }

    public String getQrcodeuserid() {
        return qrcodeuserid;
    }

    public void setQrcodeuserid(String qrcodeuserid) {
        this.qrcodeuserid = qrcodeuserid;
    }

    public String getQrcodecreatedate() {
        return qrcodecreatedate;
    }

    /**
     * Kept as a plain string, so the date format is whatever the caller supplies.
     */
    public void setQrcodecreatedate(String qrcodecreatedate) {
        this.qrcodecreatedate = qrcodecreatedate;
    }

    public String getQrcodechannel() {
        return qrcodechannel;
    }

    public void setQrcodechannel(String qrcodechannel) {
        this.qrcodechannel = qrcodechannel;
    }

    public String getQrcodegisx() {
        return qrcodegisx;
    }

    /**
     * Changing this does not affect gisx or gisy, because each coordinate field is stored on its
     * own.
     */
    public void setQrcodegisx(String qrcodegisx) {
        this.qrcodegisx = qrcodegisx;
    }

    public String getQrcodegisy() {
        return qrcodegisy;
    }

    public void setQrcodegisy(String qrcodegisy) {
        this.qrcodegisy = qrcodegisy;
    }
}
