/*
 * Typed response whose body, given to BaseResponse as its type argument, carries a total count and
 * a list of Qualitydev entries. Body and Qualitydev are static nested classes, so they can be
 * created without an enclosing response. Each Qualitydev holds its data fields next to a checked
 * flag, which callers can toggle through setChecked to track selection.
 */
package com.alnerio.apps.qualitydev.quality.mine.grow.model.quality03;

import com.alnerio.apps.qualitydev.http.entity.base.BaseResponse;

import java.util.List;

public class Quality03Response extends BaseResponse<Quality03Response.Body> {
    public static class Body {

        /**
         * The count is kept as a String, so callers must parse it before doing arithmetic. Nothing
         * here ties it to the size of qualitydev_list.
         */
        private String totalcount;
        private List<Qualitydev> qualitydev_list;

        public List<Qualitydev> getQualitydev_list() {
            return qualitydev_list;
        }

        public void setQualitydev_list(List<Qualitydev> qualitydev_list) {
            this.qualitydev_list = qualitydev_list;
        }

        public String getTotalcount() {
            return totalcount;
        }

        public void setTotalcount(String totalcount) {
            this.totalcount = totalcount;
        }
    }
    public static class Qualitydev {
        private String id;
        private String activityid;

        public String getActivityid() {
            return activityid;
        }

        public void setActivityid(String activityid) {
            this.activityid = activityid;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        /**
         * The checked flag is declared between the accessors and defaults to false, so an entry
         * starts unchecked unless something sets it.
         */
        private boolean checked;
        private String content;
        private String qualitydevtype;
        private String qualitydevtypename;
        private String achieveid;
        private String achievename;
        /**
         * The date is held as raw text; no format is parsed or checked here.
         */
        private String opdate;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getQualitydevtype() {
            return qualitydevtype;
        }

        public void setQualitydevtype(String qualitydevtype) {
            this.qualitydevtype = qualitydevtype;
        }

        public String getQualitydevtypename() {
            return qualitydevtypename;
        }

        public void setQualitydevtypename(String qualitydevtypename) {
            this.qualitydevtypename = qualitydevtypename;
        }

        public String getAchieveid() {
            return achieveid;
        }

        public void setAchieveid(String achieveid) {
            this.achieveid = achieveid;
        }

        public String getAchievename() {
            return achievename;
        }

        public void setAchievename(String achievename) {
            this.achievename = achievename;
        }

        public String getOpdate() {
            return opdate;
        }

        public void setOpdate(String opdate) {
            this.opdate = opdate;
        }

    }
}
