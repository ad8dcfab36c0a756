/*
 * Carries a list of activity records inside a BaseResponse parameterised with Body, where each
 * Activity holds one record's fields as strings plus its image list. Activity fulfils
 * ActivityInterface through plain getters and adds a public setter for every field, so values are
 * filled in one at a time after construction. topflag sits outside the interface and can only be
 * read through the concrete class.
 */
package com.alnerio.apps.qualitydev.http.entity.activity.activity03;

import com.alnerio.apps.qualitydev.http.entity.activity.ActivityInterface;
import com.alnerio.apps.qualitydev.http.entity.base.BaseResponse;
import com.alnerio.apps.qualitydev.http.entity.common.UploadedImage;

import java.util.List;

public class Activity03Response extends BaseResponse<Activity03Response.Body> {

    /**
     * activity_list stays null until setActivity_list is called, so callers cannot count on an
     * empty list.
     */
    public static class Body {
        private List<Activity> activity_list;

        public List<Activity> getActivity_list() {
            return activity_list;
        }

        /**
         * Stores the given list itself rather than a copy, so later changes by the caller show
         * through getActivity_list.
         */
        public void setActivity_list(List<Activity> activity_list) {
            this.activity_list = activity_list;
        }
    }

    /**
     * Every field starts null and stays so until its setter runs; getters return the stored value
     * unchanged, with no defaults or parsing, even for the date, count and flag fields.
     */
    public static class Activity implements ActivityInterface {
        private String id;
        private String name;
        private String catalogid2;
        private String catalogname2;
        private String authflag;
        private String tribeid;
        private String tribename;
        private String tribelogopath;
        private String tribeauthlevel;
        private String promotioncopy;
        private String startdate;
        private String address;
        private String status;
        private String promotionflag;
        private String promotioncontent;
        /**
         * Spelled clickcount here and in setClickcount, but exposed as getClickCount to match
         * ActivityInterface.
         */
        private String clickcount;

        public void setName(String name) {
            this.name = name;
        }

        public void setClickcount(String clickcount) {
            this.clickcount = clickcount;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setCatalogid2(String catalogid2) {
            this.catalogid2 = catalogid2;
        }

        public void setCatalogname2(String catalogname2) {
            this.catalogname2 = catalogname2;
        }

        public void setAuthflag(String authflag) {
            this.authflag = authflag;
        }

        public void setTribeid(String tribeid) {
            this.tribeid = tribeid;
        }

        public void setTribename(String tribename) {
            this.tribename = tribename;
        }

        public void setTribelogopath(String tribelogopath) {
            this.tribelogopath = tribelogopath;
        }

        public void setTribeauthlevel(String tribeauthlevel) {
            this.tribeauthlevel = tribeauthlevel;
        }

        public void setPromotioncopy(String promotioncopy) {
            this.promotioncopy = promotioncopy;
        }

        public void setStartdate(String startdate) {
            this.startdate = startdate;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setPromotionflag(String promotionflag) {
            this.promotionflag = promotionflag;
        }

        public void setPromotioncontent(String promotioncontent) {
            this.promotioncontent = promotioncontent;
        }

        /**
         * Keeps the caller's list by reference, and getImage_list returns that same list.
         */
        public void setImage_list(List<UploadedImage> image_list) {
            this.image_list = image_list;
        }

        /**
         * Declared after its setter; Java resolves fields anywhere in the class body, so the
         * position has no effect.
         */
        private List<UploadedImage> image_list;

        @Override
        public String getId() {
            return id;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public String getCatalogid2() {
            return catalogid2;
        }

        @Override
        public String getCatalogname2() {
            return catalogname2;
        }

        @Override
        public String getAuthflag() {
            return authflag;
        }

        @Override
        public String getTribeid() {
            return tribeid;
        }

        @Override
        public String getTribename() {
            return tribename;
        }

        @Override
        public String getTribelogopath() {
            return tribelogopath;
        }

        @Override
        public String getTribeauthlevel() {
            return tribeauthlevel;
        }

        @Override
        public String getPromotioncopy() {
            return promotioncopy;
        }

        @Override
        public String getStartdate() {
            return startdate;
        }

        @Override
        public String getAddress() {
            return address;
        }

        @Override
        public String getStatus() {
            return status;
        }

        @Override
        public String getPromotionflag() {
            return promotionflag;
        }

        @Override
        public String getPromotioncontent() {
            return promotioncontent;
        }

        @Override
        public String getClickCount() {
            return clickcount;
        }

        /**
         * Returns the stored list directly, or null if setImage_list was never called.
         */
        @Override
        public List<UploadedImage> getImage_list() {
            return image_list;
        }

        /**
         * Not part of ActivityInterface, so code holding only an ActivityInterface reference
         * cannot read it; that code must cast to Activity first.
         */
        private String topflag;

        public String getTopflag() {
            return topflag;
        }

        public void setTopflag(String topflag) {
            this.topflag = topflag;
        }

    }
}
