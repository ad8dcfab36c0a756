/*
 * Builds the request for the activity27 call, which describes an activity: text fields for name,
 * place, dates, organisers and sign-up rules, plus four lists of small nested objects for
 * attachments, labels, logo images and achievement items. Callers fill it through the setters.
 * Nothing here validates or converts values, so each field keeps exactly the String or list
 * reference it was given, and any field never set stays null. getTranscode returns the fixed code
 * "activity27" for every instance, whatever the fields hold.
 */
package com.alnerio.apps.qualitydev.http.entity.activity.activity27;

import com.alnerio.apps.qualitydev.http.entity.base.BaseRequest;

import java.util.List;

public class Activity27Request extends BaseRequest {
    /*
       address	nvarchar[128]	活动地点
       assistpart	nvarchar[2000]	主办方
       attachment_list[]
       {
               id	Varchar(40)	附件ID
       }
       catalogid1	varchar[40]	一级分类ID
       catalogid2	varchar(40)	二级分类ID
       collegeid	varchar(40)	学院ID
       enddate	Datetime	结束时间
       hostpart	nvarchar[2000]	承办方
       joinmaxnum	int	人数上限
       joinrange	tinyint	报名范围，0：个人，1：学校，2：部落
       joinstartdate		报名起始时间
       joinenddate		报名截止时间
       jointip	nvarchar[128]	报名提醒
       joinway	nvarchar[1000]	报名办法
       label_list[] 		标签
       {
             id	Varchar(40)	标签ID
       }
       logopath_list[]		员工logo照片地址
       {
               id	Varchar(40)	图片ID
       }
       name	nvarchar[128]	活动名称
       promotioncopy	Nvarchar[4000]	推广文案
       schoolid	Varchar(40)	学校ID
       startdate	Datetime	开始时间
       text	Nvarchar[4000]	纯文本内容
       tribeid	Varchar(40)	部落ID
       userid	varchar(40)	用户ID
     */

    private String address;
    /**
     * Every scalar field is a String even where the table above lists int, tinyint or Datetime, so
     * numbers and dates must already be formatted text, e.g. joinmaxnum "50" rather than 50.
     */
    private String assistpart;
    /**
     * Holds the caller's list reference directly, so adding to that list after setAttachment_list
     * also changes this request.
     */
    private List<Attachment> attachment_list;
    private String catalogid1;
    private String catalogid2;
    private String collegeid;
    private String enddate;
    private String hostpart;
    private String joinmaxnum;
    /**
     * Per the table, joinrange takes 0 for individual, 1 for school and 2 for tribe; as a String
     * these are sent as "0", "1" and "2".
     */
    private String joinrange;
    /**
     * joinstartdate and joinenddate have no type in the table and are free text here, so nothing
     * checks their order against each other or against startdate and enddate.
     */
    private String joinstartdate;
    private String joinenddate;
    private String jointip;
    private String joinway;
    private List<Label> label_list;
    private List<LogoPath> logopath_list;
    private String name;
    private String promotioncopy;
    private String schoolid;
    private String startdate;
    private String text;
    private String tribeid;
    private String userid;
    /**
     * achieve_list has no entry in the field table above; each element is an Achieve with num,
     * reward and item text.
     */
    private List<Achieve> achieve_list;


    /**
     * Returns the same literal for every instance and reads no field.
     */
    @Override
    public String getTranscode() {
        return "activity27";
    }

    public List<Achieve> getAchieve_list() {
        return achieve_list;
    }

    public void setAchieve_list(List<Achieve> achieve_list) {
        this.achieve_list = achieve_list;
    }

    /**
     * Label is the only nested type with an explicit constructor, so it has no no-argument
     * constructor and needs new Label(id), while Attachment, Achieve and LogoPath are built empty
     * and filled by setters.
     */
    public static class Label {
        /*
          id	Varchar(40)	标签ID
         */
        private String id;

        public Label(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }

    /**
     * Wraps one attachment id, so attachment_list holds objects with an id member rather than bare
     * strings.
     */
    public static class Attachment {
        /*
           id	Varchar(40)	附件ID
         */
        private String id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }

    /**
     * One achievement row; all three members are plain text, so a count such as num is sent as "3"
     * and never parsed.
     */
    public static class Achieve {
        /*
           num	varchar[32]	成果数量
           reward	varchar[32]	奖励办法
           item	varchar[128]	成果项
         */
        private String num;
        private String reward;
        private String item;

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getReward() {
            return reward;
        }

        public void setReward(String reward) {
            this.reward = reward;
        }

        public String getItem() {
            return item;
        }

        public void setItem(String item) {
            this.item = item;
        }
    }
    /**
     * Same single-id shape as Attachment, kept as its own type for logopath_list.
     */
    public static class LogoPath {
        /*
           id	Varchar(40)	图片ID
         */
        private String id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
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

    /**
     * Returns the stored list itself, which is null if never set, so callers should check before
     * iterating.
     */
    public List<Attachment> getAttachment_list() {
        return attachment_list;
    }

    public void setAttachment_list(List<Attachment> attachment_list) {
        this.attachment_list = attachment_list;
    }

    public String getCatalogid1() {
        return catalogid1;
    }

    public void setCatalogid1(String catalogid1) {
        this.catalogid1 = catalogid1;
    }

    public String getCatalogid2() {
        return catalogid2;
    }

    public void setCatalogid2(String catalogid2) {
        this.catalogid2 = catalogid2;
    }

    public String getCollegeid() {
        return collegeid;
    }

    public void setCollegeid(String collegeid) {
        this.collegeid = collegeid;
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

    public String getJoinmaxnum() {
        return joinmaxnum;
    }

    /**
     * Takes the participant limit as text with no range check, so "0" or a negative value passes
     * through unchanged.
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

    public String getJoinenddate() {
        return joinenddate;
    }

    public void setJoinenddate(String joinenddate) {
        this.joinenddate = joinenddate;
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

    public List<Label> getLabel_list() {
        return label_list;
    }

    /**
     * Replaces the whole label list; passing null clears it, and duplicate ids in the list are
     * kept as given.
     */
    public void setLabel_list(List<Label> label_list) {
        this.label_list = label_list;
    }

    public List<LogoPath> getLogopath_list() {
        return logopath_list;
    }

    public void setLogopath_list(List<LogoPath> logopath_list) {
        this.logopath_list = logopath_list;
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

    public String getSchoolid() {
        return schoolid;
    }

    public void setSchoolid(String schoolid) {
        this.schoolid = schoolid;
    }

    public String getStartdate() {
        return startdate;
    }

    public void setStartdate(String startdate) {
        this.startdate = startdate;
    }

    /**
     * Plain-text body, separate from promotioncopy; neither is trimmed or checked against the 4000
     * limit in the table.
     */
    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getTribeid() {
        return tribeid;
    }

    public void setTribeid(String tribeid) {
        this.tribeid = tribeid;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }
}
