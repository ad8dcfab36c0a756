/*
 * Models the result of the snapshot list request. The base response body is a Body holding
 * snapshot_list, and each Snapshot carries its id, author name, text and an attachment_list of
 * Attachment objects that hold only a url.
 */
package com.alnerio.apps.qualitydev.quality.activity.model.activity34;

import com.alnerio.apps.qualitydev.http.entity.base.BaseResponse;

import java.util.List;

/**
 * 花絮列表的结果
 */
public class Activity34Response extends BaseResponse<Activity34Response.Body> {

    public static class Body {
        /**
         * Stays null until set, so callers must check it before iterating; an empty page and a
         * missing list are different cases.
         */
        private List<Snapshot> snapshot_list;

        public List<Snapshot> getSnapshot_list() {
            return snapshot_list;
        }

        public void setSnapshot_list(List<Snapshot> snapshot_list) {
            this.snapshot_list = snapshot_list;
        }
    }

    /**
     * 一条花絮：作者、内容和照片
     */
    public static class Snapshot {
        private String snapshotid;
        private String username;
        private String content;
        /**
         * Also null until set, so a snapshot without photos may have no list at all rather than an
         * empty one.
         */
        private List<Attachment> attachment_list;

        public String getSnapshotid() {
            return snapshotid;
        }

        public void setSnapshotid(String snapshotid) {
            this.snapshotid = snapshotid;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public List<Attachment> getAttachment_list() {
            return attachment_list;
        }

        public void setAttachment_list(List<Attachment> attachment_list) {
            this.attachment_list = attachment_list;
        }
    }

    /**
     * This Attachment holds only the photo url and is a separate type from the Attachment in the
     * detail response.
     */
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
