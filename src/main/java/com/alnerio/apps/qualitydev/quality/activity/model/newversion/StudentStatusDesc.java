/*
 * Holds the two labels of a student's status block: the status message and the time.
 */
package com.alnerio.apps.qualitydev.quality.activity.model.newversion;

import java.io.Serializable;

public class StudentStatusDesc implements Serializable {
    private LabelItem message; // 活动状态信息
    private LabelItem time; // 时间信息

    public LabelItem getMessage() {
        return message;
    }

    public void setMessage(LabelItem message) {
        this.message = message;
    }

    public LabelItem getTime() {
        return time;
    }

    public void setTime(LabelItem time) {
        this.time = time;
    }
}
