/*
 * Holds a waiting time as an int, a description text and a nested BatchResult as plain properties;
 * each getter returns exactly what its setter last stored, with nothing checked or copied.
 */
package com.alnerio.apps.qualitydev.quality.activity.model.signup;

import java.io.Serializable;

public class BatchDetail implements Serializable{
    /**
     * Zero until set; no unit or range is enforced here.
     */
    private int waitingTime;
    private String desc;
    private BatchResult result;

    public int getWaitingTime() {
        return waitingTime;
    }

    public void setWaitingTime(int waitingTime) {
        this.waitingTime = waitingTime;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public BatchResult getResult() {
        return result;
    }

    public void setResult(BatchResult result) {
        this.result = result;
    }
}
