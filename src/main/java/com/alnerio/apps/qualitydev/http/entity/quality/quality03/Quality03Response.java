/*
 * Response for the activities of one quality-expansion achievement group. BaseResponse is
 * parameterized with the nested Body, which holds a list of Qualitydev records. Each record
 * carries String fields for its id, content, type code and type name, group id and name, and edit
 * date, plus a boolean selection flag. Body and Qualitydev are static nested classes, so either
 * can be created without an enclosing Quality03Response.
 */
package com.alnerio.apps.qualitydev.http.entity.quality.quality03;

import com.alnerio.apps.qualitydev.http.entity.base.BaseResponse;

import java.util.List;

/**
 * 根据素质拓展组成果编号，获取素质拓展活动接口查询返回结果
 */
public class Quality03Response extends BaseResponse<Quality03Response.Body> {
    /**
     * Wraps only the activity list. The list stays null until setQualitydev_list is called, and
     * the getter hands out the stored list itself.
     */
    public static class Body{
        private List<Qualitydev> qualitydev_list;


        public List<Qualitydev> getQualitydev_list() {
            return qualitydev_list;
        }

        public void setQualitydev_list(List<Qualitydev> qualitydev_list) {
            this.qualitydev_list = qualitydev_list;
        }
    }


    /**
     * The type is held twice, as qualitydevtype and as qualitydevtypename. Nothing keeps the two
     * in step, so setting one leaves the other unchanged.
     */
    public static class Qualitydev{
        //素质拓展中间表编号
        private String id;
        //素质拓展活动内容
        private String content;
        //素质拓展活动类型
        private String qualitydevtype;
        //素质拓展活动类型文字
        private String qualitydevtypename;
        //素质拓展活动组成果编号
        private String achieveid;
        //素质拓展活动组成果名
        private String achievename;
        //素质拓展活动组修改日期
        private String opdate;
        //是否选中
        private boolean checked;

        /**
         * checked is a primitive boolean, so it starts false and can never be null, unlike every
         * String field here. Changing it affects only this object.
         */
        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getQualitydevtype() {
            return qualitydevtype;
        }

        public void setQualitydevtype(String qualitydevtype) {
            this.qualitydevtype = qualitydevtype;
        }

        public String getQualitydevtypename() {
            return qualitydevtypename;
        }

        public void setQualitydevtypename(String qualitydevtypename) {
            this.qualitydevtypename = qualitydevtypename;
        }

        public String getAchieveid() {
            return achieveid;
        }

        public void setAchieveid(String achieveid) {
            this.achieveid = achieveid;
        }

        public String getAchievename() {
            return achievename;
        }

        public void setAchievename(String achievename) {
            this.achievename = achievename;
        }

        public String getOpdate() {
            return opdate;
        }

        public void setOpdate(String opdate) {
            this.opdate = opdate;
        }
    }

}
