/*
 * Holds a success flag, an int waitingTime, title and desc texts, and two pairs of title and
 * action strings for a left and a right choice. Each getter returns what its setter stored, with
 * no checks, so every string is null and both primitives are zero or false until set.
 */
package com.alnerio.apps.qualitydev.quality.activity.model.signupresult;

import java.io.Serializable;

public class SignUpResult implements Serializable{

    /**
     * Defaults to false when never set, so a result left unfilled reads the same as an explicit
     * failure.
     */
    private boolean success;
    private int waitingTime;
    private String title;
    private String desc;
    /**
     * Each action title pairs with its action string by name only; nothing here keeps the two in
     * step, so one may be set while the other stays null.
     */
    private String rightActionTitle;
    private String rightAction;
    private String leftActionTitle;
    private String leftAction;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public int getWaitingTime() {
        return waitingTime;
    }

    public void setWaitingTime(int waitingTime) {
        this.waitingTime = waitingTime;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getRightActionTitle() {
        return rightActionTitle;
    }

    public void setRightActionTitle(String rightActionTitle) {
        this.rightActionTitle = rightActionTitle;
    }

    public String getRightAction() {
        return rightAction;
    }

    public void setRightAction(String rightAction) {
        this.rightAction = rightAction;
    }

    public String getLeftActionTitle() {
        return leftActionTitle;
    }

    public void setLeftActionTitle(String leftActionTitle) {
        this.leftActionTitle = leftActionTitle;
    }

    public String getLeftAction() {
        return leftAction;
    }

    public void setLeftAction(String leftAction) {
        this.leftAction = leftAction;
    }
}
