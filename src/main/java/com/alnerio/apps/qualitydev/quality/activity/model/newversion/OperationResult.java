/*
 * Reports whether an operation finished, together with a result message. finished starts false,
 * and the message stays null until set.
 */
package com.alnerio.apps.qualitydev.quality.activity.model.newversion;

import java.io.Serializable;

/**
 * 操作结果
 */
public class OperationResult implements Serializable {
    private boolean finished; // 是否已完成
    private String result; // 结果提示语

    public boolean isFinished() {
        return finished;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
