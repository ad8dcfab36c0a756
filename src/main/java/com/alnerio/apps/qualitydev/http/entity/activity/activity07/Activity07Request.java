/*
 * Request that edits an activity's achievement list under code "activity07": it names the user and
 * activity and sends Achieve items, each an activity28 achievement (id, item, reward, num) plus an
 * optype, so items read from activity28 can be sent back with an operation attached.
 */
package com.alnerio.apps.qualitydev.http.entity.activity.activity07;

import com.alnerio.apps.qualitydev.http.entity.activity.activity28.Activity28Response;
import com.alnerio.apps.qualitydev.http.entity.base.BaseRequest;

import java.util.List;

/**
 * 修改活动的成就清单：每项带操作，"1" 添加，"2" 删除
 */
public class Activity07Request extends BaseRequest {

    @Override
    public String getTranscode() {
        return "activity07";
    }

    private String userid;
    private String activityid;
    /**
     * Null until set; the list is stored as given, so later changes to the caller's list show up
     * here.
     */
    private List<Achieve> achieve_list;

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

    public List<Achieve> getAchieve_list() {
        return achieve_list;
    }

    public void setAchieve_list(List<Achieve> achieve_list) {
        this.achieve_list = achieve_list;
    }

    /**
     * 成就清单里的一项（activity28 的成就）加上操作
     */
    public static class Achieve extends Activity28Response.Achieve {
        /**
         * Plain String with no check; any value, including null, is stored as given.
         */
        private String optype;

        public String getOptype() {
            return optype;
        }

        public void setOptype(String optype) {
            this.optype = optype;
        }
    }
}
