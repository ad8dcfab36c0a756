/*
 * Models the reply to the activity38 call: BaseResponse is parameterised with Body, whose
 * activity_list holds Activity entries. Each Activity exposes its values through ActivityInterface
 * getters, so code written against that interface can read these entries without knowing this
 * class, while the plain setters let entries be filled field by field. Every value is kept as a
 * String or list reference exactly as set. getClickCount is the one getter not backed by any
 * field.
 */
package com.alnerio.apps.qualitydev.http.entity.activity.activity38;

import com.alnerio.apps.qualitydev.http.entity.activity.ActivityInterface;
import com.alnerio.apps.qualitydev.http.entity.base.BaseResponse;
import com.alnerio.apps.qualitydev.http.entity.common.UploadedImage;

import java.util.List;

public class Activity38Response extends BaseResponse<Activity38Response.Body> {

    /**
     * Holds only the activity list; a list that was never set stays null rather than empty.
     */
    public static class Body {
        /*
              activity_list[]
              {
                   id	Varchar(40)	活动ID
                   name	Nvarchar[128]	活动名称
                   catalogid2	Varchar(40)	二级分类ID
                   catalogname2	Nvarchar[128]	二级分类名称
                   authflag	Tinyint	认证标志
                   tribeid	Varchar(40)	部落ID
                   tribename	Nvarchar[128]	部落名称
                   tribelogopath	Varchar[128]	部落封面图
                   tribeauthlevel	Tinyint	持证认证等级
                   promotioncopy	Nvarchar[4000]	内容摘要
                   startdate	Datetime	开始时间
                   address	Nvarchar[256]	活动地点
                   status	Tinyint	当前状态
                   promotionflag	Tinyint	推广标志
                   promotioncontent	Nvarchar[1024]	推广标语
                   image_list	Varchar[128][]	活动图片
              }
         */
        private List<Activity> activity_list;

        /**
         * Returns the stored reference, so an empty list and a never-set null list are separate
         * cases for callers.
         */
        public List<Activity> getActivity_list() {
            return activity_list;
        }

        public void setActivity_list(List<Activity> activity_list) {
            this.activity_list = activity_list;
        }
    }

    public static class Activity implements ActivityInterface {
        private String id;
        private String name;
        private String catalogid2;
        private String catalogname2;
        /**
         * Flags and levels such as authflag, tribeauthlevel, status and promotionflag are tinyint
         * codes in the table but Strings here, so comparisons must use text such as "1".
         */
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
         * Each element is an UploadedImage object.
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
         * Stores the caller's list reference, so later changes to that list show through
         * getImage_list.
         */
        public void setImage_list(List<UploadedImage> image_list) {
            this.image_list = image_list;
        }

        /**
         * Getters return the stored values untouched, and null for any field never set.
         */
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

        /**
         * startdate is Datetime in the table but returned as raw text, so parsing it is left to
         * the caller.
         */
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

        /**
         * No field backs this value, so it returns null for every Activity regardless of what was
         * set, and callers must handle null.
         */
        @Override
        public String getClickCount() {
            return null;
        }

        /**
         * Returns the same list set through setImage_list, not a copy.
         */
        @Override
        public List<UploadedImage> getImage_list() {
            return image_list;
        }
    }
}
