/*
 * Request entity that reports the fixed transcode "user18" and carries three strings, userid,
 * deviceno and timestamp, stored as given with no null or format checks; nothing here fills the
 * timestamp, so the caller must.
 */
package com.alnerio.apps.qualitydev.http.entity.user.user18;

import com.alnerio.apps.qualitydev.http.entity.base.BaseRequest;

public class User18Request  extends BaseRequest {
    @Override
    public String getTranscode() {
        return "user18";
    }

    private String userid;
    private String deviceno;
    private String timestamp;

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getDeviceno() {
        return deviceno;
    }

    public void setDeviceno(String deviceno) {
        this.deviceno = deviceno;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }
}
