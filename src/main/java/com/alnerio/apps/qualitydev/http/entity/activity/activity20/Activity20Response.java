/*
 * Data model for a response that returns activities. The nested Body, supplied as BaseResponse's
 * type parameter, wraps activity_list, and each element is an Activity that implements
 * ActivityInterface. Values enter an Activity through its setters and leave through the interface
 * getters, which return the stored fields without conversion. All scalar fields are Strings, so
 * dates, flags and levels pass through as text, and images come as a List of UploadedImage.
 */
package com.alnerio.apps.qualitydev.http.entity.activity.activity20;

import com.alnerio.apps.qualitydev.http.entity.activity.ActivityInterface;
import com.alnerio.apps.qualitydev.http.entity.base.BaseResponse;
import com.alnerio.apps.qualitydev.http.entity.common.UploadedImage;

import java.util.List;

public class Activity20Response extends BaseResponse<Activity20Response.Body> {
    /**
     * Each setter assigns its argument directly and the matching overridden getter returns it, so
     * null, empty or malformed text is passed on exactly as stored.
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
        /**
         * status and the flag fields are plain strings, and no mapping to enums or booleans
         * happens here.
         */
        private String status;
        private String promotionflag;
        private String promotioncontent;
        /**
         * The same List object given to setImage_list is returned by getImage_list, so the list is
         * shared rather than copied.
         */
        private List<UploadedImage> image_list;


        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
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

        /**
         * The start date is kept as the supplied text, with no format check.
         */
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

        public void setImage_list(List<UploadedImage> image_list) {
            this.image_list = image_list;
        }

        @Override
        public String getId() {
            return this.id;
        }

        @Override
        public String getName() {
            return this.name;
        }

        @Override
        public String getCatalogid2() {
            return this.catalogid2;
        }

        @Override
        public String getCatalogname2() {
            return this.catalogname2;
        }

        @Override
        public String getAuthflag() {
            return this.authflag;
        }

        @Override
        public String getTribeid() {
            return this.tribeid;
        }

        @Override
        public String getTribename() {
            return this.tribename;
        }

        @Override
        public String getTribelogopath() {
            return this.tribelogopath;
        }

        @Override
        public String getTribeauthlevel() {
            return this.tribeauthlevel;
        }

        @Override
        public String getPromotioncopy() {
            return this.promotioncopy;
        }

        @Override
        public String getStartdate() {
            return this.startdate;
        }

        @Override
        public String getAddress() {
            return this.address;
        }

        @Override
        public String getStatus() {
            return this.status;
        }

        @Override
        public String getPromotionflag() {
            return this.promotionflag;
        }

        @Override
        public String getPromotioncontent() {
            return this.promotioncontent;
        }

        /**
         * There is no click count field, so this always returns null no matter how the Activity
         * was filled; code using ActivityInterface has to handle that null.
         */
        @Override
        public String getClickCount() {
            return null;
        }

        @Override
        public List<UploadedImage> getImage_list() {
            return this.image_list;
        }
    }

    /**
     * Holds the list that forms this response's body.
     */
    public static class Body {
        /**
         * Stays null until set, so a reader should not assume an empty list when none was
         * supplied.
         */
        private List<Activity> activity_list;

        public List<Activity> getActivity_list() {
            return activity_list;
        }

        /**
         * Stores the given list reference, so edits the caller makes afterwards appear through
         * getActivity_list.
         */
        public void setActivity_list(List<Activity> activity_list) {
            this.activity_list = activity_list;
        }
    }
}
