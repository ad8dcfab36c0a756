/*
 * Carries the activity35 transaction's parameters: the snapshot to load and the requesting user
 * id. Both are strings, sent under the code returned by getTranscode.
 */
package com.alnerio.apps.qualitydev.quality.activity.model.activity35;

import com.alnerio.apps.qualitydev.http.entity.base.BaseRequest;

/**
 * 花絮详情
 */
public class Activity35Request extends BaseRequest {

    @Override
    public String getTranscode() {
        return "activity35";
    }

    private String userid;
    private String snapshotid;

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getSnapshotid() {
        return snapshotid;
    }

    public void setSnapshotid(String snapshotid) {
        this.snapshotid = snapshotid;
    }
}
