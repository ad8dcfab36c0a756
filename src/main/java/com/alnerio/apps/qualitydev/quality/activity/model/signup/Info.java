/*
 * Sign-up information holding a title, an individual Member, a Team and a list of Function
 * entries. Member here resolves to signup.Member in this package, not signmember.Member. Nothing
 * enforces that only one of member and team is set, and both can be null.
 */
package com.alnerio.apps.qualitydev.quality.activity.model.signup;

import java.io.Serializable;
import java.util.List;

/**
 * 报名信息：个人报名为 member，团队报名为 team
 */
public class Info implements Serializable {
    private String title; // 标题
    private Member member; // 个人
    private Team team; // 团队
    private List<Function> functions; // 功能项

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Member getMember() {
        return member;
    }

    public void setMember(Member member) {
        this.member = member;
    }

    public Team getTeam() {
        return team;
    }

    public void setTeam(Team team) {
        this.team = team;
    }

    public List<Function> getFunctions() {
        return functions;
    }

    public void setFunctions(List<Function> functions) {
        this.functions = functions;
    }
}
