/*
 * Request for the activity24 call carrying a single user id; getTranscode returns a constant, and
 * the id is stored as a String even though the table lists int.
 */
package com.alnerio.apps.qualitydev.http.entity.activity.activity24;

import com.alnerio.apps.qualitydev.http.entity.base.BaseRequest;

public class Activity24Request extends BaseRequest {
    /*
       userid	int	用户ID
     */
    private String userid;

    @Override
    public String getTranscode() {
        return "activity24";
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }
}
