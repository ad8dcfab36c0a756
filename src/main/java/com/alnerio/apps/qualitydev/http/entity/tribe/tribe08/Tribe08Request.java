/*
 * Request for the "tribe08" transaction, carrying a group ID, a user ID and a list of labels,
 * where each label pairs a label ID with an operation type.
 */
package com.alnerio.apps.qualitydev.http.entity.tribe.tribe08;

import com.alnerio.apps.qualitydev.http.entity.base.BaseRequest;

import java.util.List;

public class Tribe08Request extends BaseRequest {

    @Override
    public String getTranscode() {
        return "tribe08";
    }

    /**
     * 群组ID
     */
    private String tribeid;
    /**
     * Stored and returned as given; nothing here checks it against tribeid.
     */
    private String userid;

    /**
     * Holds the caller's list reference itself, so later changes to that list show up here; null
     * is accepted.
     */
    private List<Label> label_list;

    public List<Label> getLabel_list() {
        return label_list;
    }

    public void setLabel_list(List<Label> label_list) {
        this.label_list = label_list;
    }

    public static class Label {

        /**
         * 标签ID
         */
        private String labelid;
        /**
         * 操作类型
         */
        private String optype;

        /**
         * Fills both fields in one step.
         */
        public Label(String labelid, String optype) {
            this.labelid = labelid;
            this.optype = optype;
        }

        /**
         * Lets a Label be created empty and filled through the setters.
         */
        public Label() {
        }

        public String getLabelid() {
            return labelid;
        }

        public void setLabelid(String labelid) {
            this.labelid = labelid;
        }

        public String getOptype() {
            return optype;
        }

        public void setOptype(String optype) {
            this.optype = optype;
        }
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
