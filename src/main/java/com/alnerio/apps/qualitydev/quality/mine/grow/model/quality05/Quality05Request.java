/*
 * Request that submits the user id and a list of selected experiences, each a Qualitydev pairing
 * an experience id with its activity id, under a fixed transcode.
 */
package com.alnerio.apps.qualitydev.quality.mine.grow.model.quality05;

import com.alnerio.apps.qualitydev.http.entity.base.BaseRequest;

import java.util.List;

/**
 * 个人成长 - 用选中的经历生成证件
 */
public class Quality05Request extends BaseRequest {

    private String userid;
    /**
     * Null until set. Each element stays fixed once built, since Qualitydev has no setters.
     */
    private List<Qualitydev> qualitydev_list;

    @Override
    public String getTranscode() {
        return "quality05";
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public List<Qualitydev> getQualitydev_list() {
        return qualitydev_list;
    }

    public void setQualitydev_list(List<Qualitydev> qualitydev_list) {
        this.qualitydev_list = qualitydev_list;
    }

    /**
     * 一条经历：经历id 和所属活动id
     */
    public static class Qualitydev {
        private String id;
        private String activityid;

        /**
         * Both ids are required by the constructor and are never changed afterwards.
         */
        public Qualitydev(String id, String activityid) {
            this.id = id;
            this.activityid = activityid;
        }

        public String getId() {
            return id;
        }

        public String getActivityid() {
            return activityid;
        }
    }
}
