/*
 * Response for the evaluation list whose body type is Object, so the body is not typed by this
 * class. The nested User bean describes one listed person with profile fields and their
 * evaluation: score, content, evaluation id, modify flag and a second evaluation flag, all
 * strings.
 */
package com.alnerio.apps.qualitydev.quality.activity.model.activity30;

import com.alnerio.apps.qualitydev.http.entity.base.BaseResponse;

/**
 * 评价名单的结果
 */
public class Activity30Response extends BaseResponse<Object> {

    /**
     * 名单上的一个学生和给他的评价
     */
    public static class User {
        private String id;
        private String name;
        private String logopath;
        private String personalsign;
        /**
         * score is a string here, while EvaluateErrorCallback returns the score as an int extra,
         * so moving between the two needs a conversion.
         */
        private String score;
        private String evaluatecontent;
        /**
         * evaluateid and modifyflag share names with the extras EvaluateErrorCallback puts in its
         * result Intent after a successful evaluation.
         */
        private String evaluateid;
        private String modifyflag;
        /**
         * evaluateflag2 is stored and returned exactly as given; nothing in this class derives it.
         */
        private String evaluateflag2;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getLogopath() {
            return logopath;
        }

        public void setLogopath(String logopath) {
            this.logopath = logopath;
        }

        public String getPersonalsign() {
            return personalsign;
        }

        public void setPersonalsign(String personalsign) {
            this.personalsign = personalsign;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public String getEvaluatecontent() {
            return evaluatecontent;
        }

        public void setEvaluatecontent(String evaluatecontent) {
            this.evaluatecontent = evaluatecontent;
        }

        public String getEvaluateid() {
            return evaluateid;
        }

        public void setEvaluateid(String evaluateid) {
            this.evaluateid = evaluateid;
        }

        public String getModifyflag() {
            return modifyflag;
        }

        public void setModifyflag(String modifyflag) {
            this.modifyflag = modifyflag;
        }

        public String getEvaluateflag2() {
            return evaluateflag2;
        }

        public void setEvaluateflag2(String evaluateflag2) {
            this.evaluateflag2 = evaluateflag2;
        }
    }
}
