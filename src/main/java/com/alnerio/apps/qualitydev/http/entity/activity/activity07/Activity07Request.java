package com.alnerio.apps.qualitydev.http.entity.activity.activity07;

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

    public static class Achieve {
        private String id;
        private String item;
        private String reward;
        private String num;
        private String optype;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getItem() {
            return item;
        }

        public void setItem(String item) {
            this.item = item;
        }

        public String getReward() {
            return reward;
        }

        public void setReward(String reward) {
            this.reward = reward;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getOptype() {
            return optype;
        }

        public void setOptype(String optype) {
            this.optype = optype;
        }
    }
}
