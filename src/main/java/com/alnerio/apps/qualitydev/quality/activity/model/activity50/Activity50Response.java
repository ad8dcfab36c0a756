/*
 * Response type returned by the group evaluation list call. BaseResponse is parameterized with the
 * nested Body, which holds the list of Sign rows. Every Sign field, counts included, is kept as a
 * String, so callers must parse values before doing arithmetic or numeric comparison. The classes
 * are plain holders with no logic, and their fields stay null until set.
 */
package com.alnerio.apps.qualitydev.quality.activity.model.activity50;

import com.alnerio.apps.qualitydev.http.entity.base.BaseResponse;

import java.util.List;

public class Activity50Response extends BaseResponse<Activity50Response.Body> {

    public static class Body {

        /**
         * Stays null unless set, so code that iterates it must handle null as well as an empty
         * list.
         */
        private List<Sign> signin_list;

        public List<Sign> getSignin_list() {
            return signin_list;
        }

        public void setSignin_list(List<Sign> signin_list) {
            this.signin_list = signin_list;
        }
    }

    /**
     * One row of the list, combining a group's evaluation fields with its member and check-in
     * counts.
     */
    public static class Sign {

        /**
         * EvaluateId : 小组评价id
         * GroupId : 小组id
         * GroupName : 小组名称
         * UserLogoPath : 小组头像
         * Remarks : 备注
         * Status : 状态(1未提交；2已确认；3已完成)
         * JoinId : 小组和成员关联id
         * MemberCount : 小组成员数
         * SigninCount : 签到人数
         * SigninTotalCount : 签到总数
         */

        private String evaluateid;
        /**
         * evaluatecontent and modifyflag are plain String holders; nothing in this class links
         * them to status or derives one from the other.
         */
        private String evaluatecontent;
        private String modifyflag;
        private String joinid;
        private String groupid;
        private String userlogopath;
        private String groupname;
        private String remarks;
        /**
         * membercount, signincount and signintotalcount are Strings, so a ratio such as
         * signincount "3" of signintotalcount "5" needs Integer.parseInt on both, which throws on
         * null or non-numeric text.
         */
        private String membercount;
        /**
         * Status arrives as a String code; the notes above give 1, 2 and 3, so comparisons must
         * use the string forms, not ints.
         */
        private String status;
        private String signincount;
        private String signintotalcount;
        private String evaluateflag2;
        private String score2;

        public String getEvaluateid() {
            return evaluateid;
        }

        public void setEvaluateid(String evaluateid) {
            this.evaluateid = evaluateid;
        }

        public String getEvaluatecontent() {
            return evaluatecontent;
        }

        public void setEvaluatecontent(String evaluatecontent) {
            this.evaluatecontent = evaluatecontent;
        }

        public String getModifyflag() {
            return modifyflag;
        }

        public void setModifyflag(String modifyflag) {
            this.modifyflag = modifyflag;
        }

        public String getJoinid() {
            return joinid;
        }

        public void setJoinid(String joinid) {
            this.joinid = joinid;
        }

        public String getGroupid() {
            return groupid;
        }

        public void setGroupid(String groupid) {
            this.groupid = groupid;
        }

        public String getUserlogopath() {
            return userlogopath;
        }

        public void setUserlogopath(String userlogopath) {
            this.userlogopath = userlogopath;
        }

        public String getGroupname() {
            return groupname;
        }

        public void setGroupname(String groupname) {
            this.groupname = groupname;
        }

        public String getRemarks() {
            return remarks;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public String getMembercount() {
            return membercount;
        }

        public void setMembercount(String membercount) {
            this.membercount = membercount;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getSignincount() {
            return signincount;
        }

        public void setSignincount(String signincount) {
            this.signincount = signincount;
        }

        public String getSignintotalcount() {
            return signintotalcount;
        }

        public void setSignintotalcount(String signintotalcount) {
            this.signintotalcount = signintotalcount;
        }

        public String getEvaluateflag2() {
            return evaluateflag2;
        }

        public void setEvaluateflag2(String evaluateflag2) {
            this.evaluateflag2 = evaluateflag2;
        }

        public String getScore2() {
            return score2;
        }

        public void setScore2(String score2) {
            this.score2 = score2;
        }
    }
}
