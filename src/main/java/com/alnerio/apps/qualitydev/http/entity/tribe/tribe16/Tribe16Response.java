/*
 * Response listing tribes that can host activities; Body.tribe_list holds Tribe entries.
 */
package com.alnerio.apps.qualitydev.http.entity.tribe.tribe16;

import com.alnerio.apps.qualitydev.http.entity.base.BaseResponse;
import com.alnerio.apps.qualitydev.http.entity.tribe.tribe03.Tribe03Response;

import java.util.List;

/**
 * 可以主办活动的部落（我管理的部落）
 */
public class Tribe16Response extends BaseResponse<Tribe16Response.Body> {

    public static class Body {
        private List<Tribe> tribe_list;

        public List<Tribe> getTribe_list() {
            return tribe_list;
        }

        public void setTribe_list(List<Tribe> tribe_list) {
            this.tribe_list = tribe_list;
        }
    }

    /**
     * Empty subclass of Tribe03Response.Tribe, so each entry carries the same id, name,
     * description, authlevel and logopath fields and the tribe interface.
     */
    public static class Tribe extends Tribe03Response.Tribe {
    }
}
