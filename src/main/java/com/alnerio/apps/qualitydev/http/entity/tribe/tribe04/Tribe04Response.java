/*
 * Response for a learning exchange group's details. BaseResponse is parameterized with Body, which
 * holds the group's identity, leader, categories, school and college, counts, the viewer's follow,
 * join and role state, and a label list. Body implements Parcelable, so a filled instance can be
 * written to an Android Parcel and rebuilt from it. writeToParcel flattens 25 strings and then the
 * label list, and the Parcel constructor, reached through CREATOR, reads them back in the same
 * order. Status and count values stay as raw strings throughout.
 */
package com.alnerio.apps.qualitydev.http.entity.tribe.tribe04;

import android.os.Parcel;
import android.os.Parcelable;

import com.alnerio.apps.qualitydev.http.entity.base.BaseResponse;
import com.alnerio.apps.qualitydev.http.entity.common.Label;

import java.util.List;

/**
 * 学习交流团详情接口
 */
public class Tribe04Response extends BaseResponse<Tribe04Response.Body>{

    /**
     * Every field is either a String or a list of Label. This keeps the Parcel code down to
     * writeString and readString calls plus one typed-list call for the labels.
     */
    public static class Body implements Parcelable {
        /** 学习交流团编号 */
        private String id;
        /** 学习交流团代码 */
        private String code;
        /** 学习交流团名称 */
        private String name;
        /** 团长类型（1-个人，2-学院，3-学校）*/
        private String directusertype;
        /** 团长用户编号 */
        private String directuserid;
        /** logo路径 */
        private String logopath;
        /** 认证等级（1-学校，2-学院，3-个人） */
        private String authlevel;
        /** 大分类编号1 */
        private String catalogid1;
        /** 大分类名称1 */
        private String catalogname1;
        /** 大分类编号2 */
        private String catalogid2;
        /** 大分类名称2 */
        private String catalogname2;
        /** 描述信息 */
        private String description;
        /** 创建时间 */
        private String createdate;
        /** 加入规则（1-直接加入，2-申请） */
        private String joinrule;
        /** 学校编号 */
        private String schoolid;
        /** 学校名称 */
        private String schoolname;
        /** 学院编号 */
        private String collegeid;
        /** 学院名称 */
        private String collegename;
        /** 学习交流团加入人数 */
        private String joincount;
        /** 学习交流团关注人数 */
        private String focuscount;
        /** 是否关注（1-是，其他-否） */
        private String focusflag;
        /** 加入状态（1-已加入，2-未加入） */
        private String joinstatus;
        /** 角色类型（1-学习交流团员，2-学习交流团长） */
        private String roletype;
        /** 记录状态（1-有效，2-无效，3-未激活） */
        private String status;
        /** 评论数 */
        private String commentcount;
        /**
         * 标签列表
         */
        private List<Label> label_list;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * Leader type numbering runs 1 for a person, 2 for a college and 3 for a school. That is
         * the reverse of authlevel's numbering, so a mapping for one must not be reused for the
         * other.
         */
        public String getDirectusertype() {
            return directusertype;
        }

        public void setDirectusertype(String directusertype) {
            this.directusertype = directusertype;
        }

        public String getDirectuserid() {
            return directuserid;
        }

        public void setDirectuserid(String directuserid) {
            this.directuserid = directuserid;
        }

        public String getLogopath() {
            return logopath;
        }

        public void setLogopath(String logopath) {
            this.logopath = logopath;
        }

        /**
         * Auth level uses 1 for a school and 3 for a person. For example, "1" here and "3" in
         * directusertype both mean school.
         */
        public String getAuthlevel() {
            return authlevel;
        }

        public void setAuthlevel(String authlevel) {
            this.authlevel = authlevel;
        }

        public String getCatalogid1() {
            return catalogid1;
        }

        public void setCatalogid1(String catalogid1) {
            this.catalogid1 = catalogid1;
        }

        public String getCatalogname1() {
            return catalogname1;
        }

        public void setCatalogname1(String catalogname1) {
            this.catalogname1 = catalogname1;
        }

        public String getCatalogid2() {
            return catalogid2;
        }

        public void setCatalogid2(String catalogid2) {
            this.catalogid2 = catalogid2;
        }

        public String getCatalogname2() {
            return catalogname2;
        }

        public void setCatalogname2(String catalogname2) {
            this.catalogname2 = catalogname2;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getCreatedate() {
            return createdate;
        }

        public void setCreatedate(String createdate) {
            this.createdate = createdate;
        }

        public String getJoinrule() {
            return joinrule;
        }

        public void setJoinrule(String joinrule) {
            this.joinrule = joinrule;
        }

        public String getSchoolid() {
            return schoolid;
        }

        public void setSchoolid(String schoolid) {
            this.schoolid = schoolid;
        }

        public String getSchoolname() {
            return schoolname;
        }

        public void setSchoolname(String schoolname) {
            this.schoolname = schoolname;
        }

        public String getCollegeid() {
            return collegeid;
        }

        public void setCollegeid(String collegeid) {
            this.collegeid = collegeid;
        }

        public String getCollegename() {
            return collegename;
        }

        public void setCollegename(String collegename) {
            this.collegename = collegename;
        }

        /**
         * The join count is text as delivered. Any arithmetic needs the caller to parse it, which
         * fails on null or non-numeric values.
         */
        public String getJoincount() {
            return joincount;
        }

        public void setJoincount(String joincount) {
            this.joincount = joincount;
        }

        public String getFocuscount() {
            return focuscount;
        }

        public void setFocuscount(String focuscount) {
            this.focuscount = focuscount;
        }

        /**
         * Only the exact string "1" means followed. "0", an empty string or null all fall into the
         * "not followed" case.
         */
        public String getFocusflag() {
            return focusflag;
        }

        public void setFocusflag(String focusflag) {
            this.focusflag = focusflag;
        }

        public String getJoinstatus() {
            return joinstatus;
        }

        public void setJoinstatus(String joinstatus) {
            this.joinstatus = joinstatus;
        }

        public String getRoletype() {
            return roletype;
        }

        public void setRoletype(String roletype) {
            this.roletype = roletype;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getCommentcount() {
            return commentcount;
        }

        public void setCommentcount(String commentcount) {
            this.commentcount = commentcount;
        }

        /**
         * May be null when nothing was set, or when a null list was parcelled and read back.
         */
        public List<Label> getLabel_list() {
            return label_list;
        }

        public void setLabel_list(List<Label> label_list) {
            this.label_list = label_list;
        }

        /**
         * Android finds this public static field by the name CREATOR when it unparcels a Body.
         * createFromParcel delegates to the Parcel constructor, and newArray returns an array of
         * the requested size filled with nulls.
         */
        public static final Creator<Body> CREATOR = new Creator<Body>() {
            @Override
            public Body createFromParcel(Parcel in) {
                return new Body(in);
            }

            @Override
            public Body[] newArray(int size) {
                return new Body[size];
            }
        };

        /**
         * Zero declares that the flattened content holds no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Parcel data is positional, with no field names, so this write order must exactly match
         * the read order in Body(Parcel). When adding a field, insert the write and the read at
         * the same position in both methods. The flags argument is ignored.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeString accepts null, and readString gives null back, so unset fields survive
            // the round trip as null.
            dest.writeString(id);
            dest.writeString(code);
            dest.writeString(name);
            dest.writeString(directusertype);
            dest.writeString(directuserid);
            dest.writeString(logopath);
            dest.writeString(authlevel);
            dest.writeString(catalogid1);
            dest.writeString(catalogname1);
            dest.writeString(catalogid2);
            dest.writeString(catalogname2);
            dest.writeString(description);
            dest.writeString(createdate);
            dest.writeString(joinrule);
            dest.writeString(schoolid);
            dest.writeString(schoolname);
            dest.writeString(collegeid);
            dest.writeString(collegename);
            dest.writeString(joincount);
            dest.writeString(focuscount);
            dest.writeString(focusflag);
            dest.writeString(joinstatus);
            dest.writeString(roletype);
            dest.writeString(status);
            dest.writeString(commentcount);
            // Written last and read last. writeTypedList records the list size and then each Label
            // through its own writeToParcel. A null list is recorded as a negative size, which
            // createTypedArrayList turns back into null.
            dest.writeTypedList(label_list);
        }

        /**
         * Leaves every field null for the setters to fill. Declaring the Parcel constructor
         * removes Java's implicit default constructor, so this explicit one keeps no-argument
         * construction possible.
         */
        public Body() {
        }

        /**
         * Reads in the order used by writeToParcel. If one read is missing or out of place, every
         * later value lands in the wrong field instead of raising an error. For example, dropping
         * the code read would put name into code.
         */
        protected Body(Parcel in) {
            id = in.readString();
            code = in.readString();
            name = in.readString();
            directusertype = in.readString();
            directuserid = in.readString();
            logopath = in.readString();
            authlevel = in.readString();
            catalogid1 = in.readString();
            catalogname1 = in.readString();
            catalogid2 = in.readString();
            catalogname2 = in.readString();
            description = in.readString();
            createdate = in.readString();
            joinrule = in.readString();
            schoolid = in.readString();
            schoolname = in.readString();
            collegeid = in.readString();
            collegename = in.readString();
            joincount = in.readString();
            focuscount = in.readString();
            focusflag = in.readString();
            joinstatus = in.readString();
            roletype = in.readString();
            status = in.readString();
            commentcount = in.readString();
            // Rebuilds a new ArrayList of Label through Label.CREATOR, so the restored Body never
            // shares its list with the object that was written.
            label_list = in.createTypedArrayList(Label.CREATOR);
        }
    }
}
