/*
 * Mutable request for the "activity10" transcode, carrying an activity id plus its name, text,
 * dates, join settings, address, user and host and assist parts. Every field is a String with a
 * plain getter and setter. Dates such as startdate and counts such as joinmaxnum travel as text,
 * and nothing here parses, trims or checks them. Fields left unset stay null.
 */
package com.alnerio.apps.qualitydev.http.entity.activity.activity10;

import com.alnerio.apps.qualitydev.http.entity.base.BaseRequest;

public class Activity10Request extends BaseRequest {

    /**
     * The code is a constant, so it does not depend on which fields have been filled in.
     */
    @Override
    public String getTranscode() {
        return "activity10";
    }

    private String activityid;
    private String name;
    private String text;
    private String promotioncopy;
    /**
     * Start, end and join dates are independent strings, and nothing here compares them with each
     * other.
     */
    private String startdate;
    private String enddate;
    private String joinstartdate;
    private String joinenddate;
    private String joinway;
    private String joinrange;
    /**
     * Held as text, so a value like "50" is passed on as the string "50" rather than a number, and
     * non-numeric text is accepted as well.
     */
    private String joinmaxnum;
    private String jointip;
    private String address;
    private String userid;
    private String hostpart;
    private String assistpart;


    public String getActivityid() {
        return activityid;
    }

    public void setActivityid(String activityid) {
        this.activityid = activityid;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAssistpart() {
        return assistpart;
    }

    public void setAssistpart(String assistpart) {
        this.assistpart = assistpart;
    }

    public String getEnddate() {
        return enddate;
    }

    public void setEnddate(String enddate) {
        this.enddate = enddate;
    }

    public String getHostpart() {
        return hostpart;
    }

    public void setHostpart(String hostpart) {
        this.hostpart = hostpart;
    }

    public String getJoinenddate() {
        return joinenddate;
    }

    public void setJoinenddate(String joinenddate) {
        this.joinenddate = joinenddate;
    }

    public String getJoinmaxnum() {
        return joinmaxnum;
    }

    /**
     * Stores the value exactly as given, including null or an empty string.
     */
    public void setJoinmaxnum(String joinmaxnum) {
        this.joinmaxnum = joinmaxnum;
    }

    public String getJoinrange() {
        return joinrange;
    }

    public void setJoinrange(String joinrange) {
        this.joinrange = joinrange;
    }

    public String getJoinstartdate() {
        return joinstartdate;
    }

    public void setJoinstartdate(String joinstartdate) {
        this.joinstartdate = joinstartdate;
    }

    public String getJointip() {
        return jointip;
    }

    public void setJointip(String jointip) {
        this.jointip = jointip;
    }

    public String getJoinway() {
        return joinway;
    }

    public void setJoinway(String joinway) {
        this.joinway = joinway;
    }


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPromotioncopy() {
        return promotioncopy;
    }

    public void setPromotioncopy(String promotioncopy) {
        this.promotioncopy = promotioncopy;
    }

    public String getStartdate() {
        return startdate;
    }

    public void setStartdate(String startdate) {
        this.startdate = startdate;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * Set independently of activityid, and the two ids are not linked or checked against each
     * other here.
     */
    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }
}
