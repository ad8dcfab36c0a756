/*
 * Holds one achievement as shown in the list: its name, the title of the activity it came from,
 * the action string run when its row is tapped, and the time it was earned, all kept as text.
 */
package com.alnerio.apps.qualitydev.quality.mine.achievement.model;

import java.io.Serializable;

/**
 * 我的成就对象
 */
public class Achievement implements Serializable{

    private String achievementName;                 //成就名称
    private String actionTitle;                     //成就来源活动名称
    private String action;                          //成就来源动作模型
    private String time;                            //成就获得时间

    /**
     * The empty constructor and setters let the JSON layer fill instances when parsing a PageList
     * of achievements.
     */
    public Achievement() {
    }

    public Achievement(String achievementName, String actionTitle, String action, String time) {
        this.achievementName = achievementName;
        this.actionTitle = actionTitle;
        this.action = action;
        this.time = time;
    }

    public String getAchievementName() {
        return achievementName;
    }

    public void setAchievementName(String achievementName) {
        this.achievementName = achievementName;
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

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
