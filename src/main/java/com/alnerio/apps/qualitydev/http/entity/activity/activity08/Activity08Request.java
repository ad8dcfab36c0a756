/*
 * Request that edits an activity's labels under code "activity08": userid and activityid name the
 * target, and label_list carries label ids, each paired with an add or remove operation code.
 */
package com.alnerio.apps.qualitydev.http.entity.activity.activity08;

import com.alnerio.apps.qualitydev.http.entity.base.BaseRequest;

import java.util.List;

/**
 * 修改活动标签：每个标签带操作，"1" 添加，"2" 删除
 */
public class Activity08Request extends BaseRequest {

    @Override
    public String getTranscode() {
        return "activity08";
    }

    private String userid;
    private String activityid;
    private List<Label> label_list;

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getActivityid() {
        return activityid;
    }

    public void setActivityid(String activityid) {
        this.activityid = activityid;
    }

    public List<Label> getLabel_list() {
        return label_list;
    }

    public void setLabel_list(List<Label> label_list) {
        this.label_list = label_list;
    }

    /**
     * Immutable pair built only through its constructor; it has no setters and no no-arg
     * constructor, so code that fills objects field by field cannot create it.
     */
    public static class Label {
        private String labelid;
        private String optype;

        /**
         * Stores both values as given with no check; a null id or an unknown optype is kept.
         */
        public Label(String labelid, String optype) {
            this.labelid = labelid;
            this.optype = optype;
        }

        public String getLabelid() {
            return labelid;
        }

        public String getOptype() {
            return optype;
        }
    }
}
