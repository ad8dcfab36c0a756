/*
 * Models the snapshot detail result, where Body holds the author, activity, text, creation date,
 * counters, like flag and attachment list as strings. Body becomes Parcelable by writing itself as
 * one fastjson JSON string in writeToParcel and parsing it back in CREATOR, so it can go between
 * screens in an Intent. Attachment is a plain nested type with a url, carried inside that JSON.
 */
package com.alnerio.apps.qualitydev.quality.activity.model.activity35;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.JSON;
import com.alnerio.apps.qualitydev.http.entity.base.BaseResponse;

import java.util.List;

/**
 * 花絮详情：作者、内容、照片、评论数和点赞状态
 */
public class Activity35Response extends BaseResponse<Activity35Response.Body> {

    /**
     * 详情页之间以 Intent 传递，按 JSON 写入 Parcel
     */
    public static class Body implements Parcelable {
        private String snapshotid;
        private String activityid;
        private String activityname;
        private String userid;
        private String username;
        private String logopath;
        private String content;
        private String createdate;
        /**
         * Counts and the like flag arrive as strings and nothing here parses them, so callers that
         * convert them to numbers must handle null or non-numeric text.
         */
        private String commentcount;
        private String likecount;
        private String likeflag;
        /**
         * attachmentsize is a separate value from attachment_list, and nothing here keeps the two
         * in step.
         */
        private String attachmentsize;
        private List<Attachment> attachment_list;

        public String getSnapshotid() {
            return snapshotid;
        }

        public void setSnapshotid(String snapshotid) {
            this.snapshotid = snapshotid;
        }

        public String getActivityid() {
            return activityid;
        }

        public void setActivityid(String activityid) {
            this.activityid = activityid;
        }

        public String getActivityname() {
            return activityname;
        }

        public void setActivityname(String activityname) {
            this.activityname = activityname;
        }

        public String getUserid() {
            return userid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getLogopath() {
            return logopath;
        }

        public void setLogopath(String logopath) {
            this.logopath = logopath;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCreatedate() {
            return createdate;
        }

        public void setCreatedate(String createdate) {
            this.createdate = createdate;
        }

        public String getCommentcount() {
            return commentcount;
        }

        public void setCommentcount(String commentcount) {
            this.commentcount = commentcount;
        }

        public String getLikecount() {
            return likecount;
        }

        public void setLikecount(String likecount) {
            this.likecount = likecount;
        }

        public String getLikeflag() {
            return likeflag;
        }

        public void setLikeflag(String likeflag) {
            this.likeflag = likeflag;
        }

        public String getAttachmentsize() {
            return attachmentsize;
        }

        public void setAttachmentsize(String attachmentsize) {
            this.attachmentsize = attachmentsize;
        }

        public List<Attachment> getAttachment_list() {
            return attachment_list;
        }

        public void setAttachment_list(List<Attachment> attachment_list) {
            this.attachment_list = attachment_list;
        }

        /**
         * Returns 0 because the parcel holds only a string and no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the whole Body through its getters as a single string and ignores flags. A field
         * added later with a getter and setter travels too, while a field without them is lost.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(JSON.toJSONString(this));
        }

        /**
         * Reads the one string written by writeToParcel and builds a new Body from it, so the
         * receiver gets a copy rather than the sent instance. This single read must stay matched
         * to that single write.
         */
        public static final Creator<Body> CREATOR = new Creator<Body>() {
            @Override
            public Body createFromParcel(Parcel source) {
                return JSON.parseObject(source.readString(), Body.class);
            }

            @Override
            public Body[] newArray(int size) {
                // Allocates an array of nulls of the requested size, as the Parcelable contract
                // requires.
                return new Body[size];
            }
        };
    }

    public static class Attachment {
        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
