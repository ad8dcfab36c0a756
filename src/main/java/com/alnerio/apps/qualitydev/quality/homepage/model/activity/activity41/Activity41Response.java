/*
 * Response for the album request. BaseResponse carries a Body whose photo_list holds Photo
 * entries, and each Photo has an image url and a refid.
 */
package com.alnerio.apps.qualitydev.quality.homepage.model.activity.activity41;

import com.alnerio.apps.qualitydev.http.entity.base.BaseResponse;

import java.util.List;

/**
 * 用户相册：photo_list 为照片，refid 为照片所属花絮的ID
 */
public class Activity41Response extends BaseResponse<Activity41Response.Body> {

    public static class Body {
        /**
         * Starts null, so callers should check it before iterating the photos.
         */
        private List<Photo> photo_list;

        public List<Photo> getPhoto_list() {
            return photo_list;
        }

        public void setPhoto_list(List<Photo> photo_list) {
            this.photo_list = photo_list;
        }
    }

    public static class Photo {
        /**
         * Points to the item the photo belongs to, not to the photo itself.
         */
        private String refid;
        private String url;

        public String getRefid() {
            return refid;
        }

        public void setRefid(String refid) {
            this.refid = refid;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
