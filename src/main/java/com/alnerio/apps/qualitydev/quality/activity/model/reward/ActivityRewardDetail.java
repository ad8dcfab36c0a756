/*
 * Holds the strings and reward list for one reward detail view as a plain serializable bean. Every
 * getter returns its field unchanged except getActionTitle, which adds underline tags around the
 * stored title. No setter checks or copies its input, so setRewardList keeps the caller's own list
 * object.
 */
package com.alnerio.apps.qualitydev.quality.activity.model.reward;

import java.io.Serializable;
import java.util.List;

public class ActivityRewardDetail implements Serializable {
    private String rewardResultIcon;
    private String actionColor;
    private String rewardResult;
    private String actionTitle;
    private String action;
    private String rewardTitle;
    /**
     * Java serialization of this object also writes this list, so the list and each Reward in it
     * must be serializable for writeObject to succeed.
     */
    private List<Reward> rewardList;

    public String getRewardResultIcon() {
        return rewardResultIcon;
    }

    public void setRewardResultIcon(String rewardResultIcon) {
        this.rewardResultIcon = rewardResultIcon;
    }

    public String getActionColor() {
        return actionColor;
    }

    public void setActionColor(String actionColor) {
        this.actionColor = actionColor;
    }

    public String getRewardResult() {
        return rewardResult;
    }

    public void setRewardResult(String rewardResult) {
        this.rewardResult = rewardResult;
    }

    // Returned wrapped in an underline tag for HTML display
    public String getActionTitle() {
        // String concatenation turns a null title into the text null, so an unset title reads back
        // as <u>null</u>, never as null or an empty string.
        return "<u>"+actionTitle+"</u>";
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

    public String getRewardTitle() {
        return rewardTitle;
    }

    public void setRewardTitle(String rewardTitle) {
        this.rewardTitle = rewardTitle;
    }

    public List<Reward> getRewardList() {
        return rewardList;
    }

    public void setRewardList(List<Reward> rewardList) {
        this.rewardList = rewardList;
    }
}
