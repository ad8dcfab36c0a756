/*
 * Describes the outcome of one sign-in as a serializable bean: a success flag, title and
 * description text, an action title with its action string, and a waiting time. Accessors store
 * and return values unchanged.
 */
package com.alnerio.apps.qualitydev.quality.activity.model.sign;

import java.io.Serializable;

public class SignInResult implements Serializable {
    /**
     * Defaults to false, so a result whose flag is never set reads as unsuccessful.
     */
    private boolean success;
    private String title;
    private String desc;
    private String actionTitle;
    private String action;
    /**
     * An int that is 0 when never set; no unit or range is enforced here.
     */
    private int waitingTime;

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

    public String getActionTitle() {
        return actionTitle;
    }

    public void setActionTitle(String actionTitle) {
        this.actionTitle = actionTitle;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }
}
