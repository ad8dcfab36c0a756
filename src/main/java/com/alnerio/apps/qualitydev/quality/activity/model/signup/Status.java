/*
 * Bundles a status string with a countdown and a status description into one serializable bean.
 * The status is a free-form string rather than an enum, so callers compare its raw values. No
 * field has a default, so each stays null until set.
 */
package com.alnerio.apps.qualitydev.quality.activity.model.signup;

import com.alnerio.apps.qualitydev.quality.activity.model.newdetail.StatusDesc;
import java.io.Serializable;

public class Status implements Serializable {
    private String status;
    private CountDown countDown;
    private StatusDesc statusDesc;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public CountDown getCountDown() {
        return countDown;
    }

    public void setCountDown(CountDown countDown) {
        this.countDown = countDown;
    }

    public StatusDesc getStatusDesc() {
        return statusDesc;
    }

    public void setStatusDesc(StatusDesc statusDesc) {
        this.statusDesc = statusDesc;
    }
}
