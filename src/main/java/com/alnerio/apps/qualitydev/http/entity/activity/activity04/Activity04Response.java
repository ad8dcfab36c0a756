/*
 * Response for an activity's detail. Body carries the activity's own fields, its tribe's name,
 * logo path and level, a list of the shared Label type and a list of Attachment items. Every value
 * in Body is a String or a list, so dates and counts arrive as text and nothing here parses them.
 * Attachment combines the server's fields (id, name, mimetype) with local download state that the
 * client fills in through its setters, and Activity12Response reuses this Attachment type for a
 * sign-up's files.
 */
package com.alnerio.apps.qualitydev.http.entity.activity.activity04;

import com.alnerio.apps.qualitydev.http.entity.base.BaseResponse;
import com.alnerio.apps.qualitydev.http.entity.common.Label;

import java.util.List;

/**
 * 活动详情：活动的资料、所属部落、标签和附件
 */
public class Activity04Response extends BaseResponse<Activity04Response.Body> {

    public static class Body {
        private String id;
        private String name;
        private String promotioncopy;
        /**
         * Id kept as text; nothing in this class ties it to Activity03Request.Catalog.
         */
        private String catalogid2;
        /**
         * The four date fields are unparsed strings in whatever format the server sends; any
         * ordering check between them must be done by callers after parsing.
         */
        private String joinstartdate;
        private String joinenddate;
        private String startdate;
        private String enddate;
        /**
         * joinrange, joinway and jointip are passed through as opaque text; no codes for them are
         * defined in this class.
         */
        private String joinrange;
        /**
         * Numeric value sent as text; parse it before comparing it with counts, and expect null
         * when it is absent.
         */
        private String joinmaxnum;
        private String joinway;
        private String jointip;
        private String address;
        /**
         * The tribe fields are flattened into Body rather than nested, so the tribe has no object
         * of its own in this response.
         */
        private String tribelogopath;
        private String tribename;
        /**
         * Level kept as text; this class defines no mapping of its values.
         */
        private String tribeauthlevel;
        /**
         * Uses the common Label type, not Activity08Request.Label; they are separate classes, so
         * labels read here must be turned into (labelid, optype) pairs before activity08 can edit
         * them.
         */
        private List<Label> label_list;
        /**
         * Each item is the Attachment type below; setting download state on an item changes only
         * that object, as this class keeps no other copy.
         */
        private List<Attachment> attachment_list;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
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

        public String getCatalogid2() {
            return catalogid2;
        }

        public void setCatalogid2(String catalogid2) {
            this.catalogid2 = catalogid2;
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

        public String getStartdate() {
            return startdate;
        }

        public void setStartdate(String startdate) {
            this.startdate = startdate;
        }

        public String getEnddate() {
            return enddate;
        }

        public void setEnddate(String enddate) {
            this.enddate = enddate;
        }

        public String getJoinrange() {
            return joinrange;
        }

        public void setJoinrange(String joinrange) {
            this.joinrange = joinrange;
        }

        public String getJoinmaxnum() {
            return joinmaxnum;
        }

        public void setJoinmaxnum(String joinmaxnum) {
            this.joinmaxnum = joinmaxnum;
        }

        public String getJoinway() {
            return joinway;
        }

        public void setJoinway(String joinway) {
            this.joinway = joinway;
        }

        public String getJointip() {
            return jointip;
        }

        public void setJointip(String jointip) {
            this.jointip = jointip;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getTribelogopath() {
            return tribelogopath;
        }

        public void setTribelogopath(String tribelogopath) {
            this.tribelogopath = tribelogopath;
        }

        public String getTribename() {
            return tribename;
        }

        public void setTribename(String tribename) {
            this.tribename = tribename;
        }

        public String getTribeauthlevel() {
            return tribeauthlevel;
        }

        public void setTribeauthlevel(String tribeauthlevel) {
            this.tribeauthlevel = tribeauthlevel;
        }

        public List<Label> getLabel_list() {
            return label_list;
        }

        public void setLabel_list(List<Label> label_list) {
            this.label_list = label_list;
        }

        public List<Attachment> getAttachment_list() {
            return attachment_list;
        }

        public void setAttachment_list(List<Attachment> attachment_list) {
            this.attachment_list = attachment_list;
        }
    }

    /**
     * 活动的附件；status、localName、localPath、progress 是本机的下载状态（"0" 未下载，"1" 下载中，"2" 已下载）
     */
    public static class Attachment {
        /**
         * id, name and mimetype describe the file on the server side; mimetype is plain text and
         * is not validated.
         */
        private String id;
        private String name;
        private String mimetype;
        private String status;
        /**
         * localName and localPath stay null until the client records a downloaded copy; nothing
         * here checks that the path exists.
         */
        private String localName;
        private String localPath;
        /**
         * Primitive int, so it reads 0 before any update while the String fields read null; status
         * is needed to tell a download not yet started from one started at 0.
         */
        private int progress;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getMimetype() {
            return mimetype;
        }

        public void setMimetype(String mimetype) {
            this.mimetype = mimetype;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getLocalName() {
            return localName;
        }

        public void setLocalName(String localName) {
            this.localName = localName;
        }

        public String getLocalPath() {
            return localPath;
        }

        public void setLocalPath(String localPath) {
            this.localPath = localPath;
        }

        public int getProgress() {
            return progress;
        }

        public void setProgress(int progress) {
            this.progress = progress;
        }
    }
}
