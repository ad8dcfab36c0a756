/*
 * Created-tribe list response; Body.tribe_list holds Trible entries.
 */
package com.alnerio.apps.qualitydev.http.entity.tribe.tribe12;

import com.alnerio.apps.qualitydev.http.entity.base.BaseResponse;
import com.alnerio.apps.qualitydev.http.entity.tribe.tribe03.Tribe03Response;

import java.util.List;

/**
 * 创建的部落
 */
public class Tribe12Response extends BaseResponse<Tribe12Response.Body> {

    public static class Body {
        private List<Trible> tribe_list;

        public List<Trible> getTribe_list() {
            return tribe_list;
        }

        public void setTribe_list(List<Trible> tribe_list) {
            this.tribe_list = tribe_list;
        }
    }

    /**
     * Trible adds no fields to Tribe03Response.Tribe, so each entry has the shared tribe fields
     * and also satisfies the tribe interface.
     */
    public static class Trible extends Tribe03Response.Tribe {
    }
}
