/*
 * Response for an activity's achievement list; its nested Achieve is also the base of
 * Activity07Request.Achieve, so items read here can be sent back for editing with an operation
 * added.
 */
package com.alnerio.apps.qualitydev.http.entity.activity.activity28;

import com.alnerio.apps.qualitydev.http.entity.base.BaseResponse;

import java.util.List;

/**
 * 活动的成就清单：每项是成就名（item）、奖励（reward）和人数（num）
 */
public class Activity28Response extends BaseResponse<Activity28Response.Body> {

    public static class Body {
        private List<Achieve> achieve_list;

        public List<Achieve> getAchieve_list() {
            return achieve_list;
        }

        public void setAchieve_list(List<Achieve> achieve_list) {
            this.achieve_list = achieve_list;
        }
    }

    /**
     * Changing fields here also changes what activity07 sends, because its request item inherits
     * them.
     */
    public static class Achieve {
        private String id;
        private String item;
        private String reward;
        /**
         * A count kept as text; parse it before doing arithmetic, and expect null when absent.
         */
        private String num;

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
    }
}
