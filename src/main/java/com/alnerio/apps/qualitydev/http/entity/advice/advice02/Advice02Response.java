/*
 * Response entity whose typed body carries two strings, evaluateid and modifyflag, through plain
 * getters and setters, filling BaseResponse's generic parameter with the nested Body class.
 */
package com.alnerio.apps.qualitydev.http.entity.advice.advice02;

import com.alnerio.apps.qualitydev.http.entity.base.BaseResponse;

public class Advice02Response extends BaseResponse<Advice02Response.Body> {
    public static class Body{
        private String evaluateid;
        private String modifyflag;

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
    }
}
