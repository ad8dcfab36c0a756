/*
 * A plain data object for one sign-in round: time, status, distance, time limit, description,
 * signed-in count text and action, plus a list of SignFunction buttons. Every scalar value,
 * including status and distance, is a String, so any numeric or state comparison depends on the
 * caller parsing it. setFunctionList keeps the caller's list reference itself, and getFunctionList
 * returns that same reference. Changes made through either side are therefore seen by the other.
 */
package com.alnerio.apps.qualitydev.quality.activity.model.sign;

import java.io.Serializable;
import java.util.List;

/**
 * 一次签到
 */
public class SignItem implements Serializable {
    private String time; // 签到时间
    private String status; // 状态
    private String distance; // 签到距离
    private String signTime; // 签到时限
    private String desc; // 描述
    private String signedDesc; // 已签到人数
    private String action; // 跳转动作
    /**
     * This stays null until set, so code that iterates it needs a null check first.
     */
    private List<SignFunction> functionList; // 功能按钮

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getSignTime() {
        return signTime;
    }

    public void setSignTime(String signTime) {
        this.signTime = signTime;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getSignedDesc() {
        return signedDesc;
    }

    public void setSignedDesc(String signedDesc) {
        this.signedDesc = signedDesc;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public List<SignFunction> getFunctionList() {
        return functionList;
    }

    public void setFunctionList(List<SignFunction> functionList) {
        this.functionList = functionList;
    }
}
