/*
 * Request body for the "tribe07" transaction, carrying a group ID and a category ID through plain
 * getters and setters that do no checks.
 */
package com.alnerio.apps.qualitydev.http.entity.tribe.tribe07;

import com.alnerio.apps.qualitydev.http.entity.base.BaseRequest;

public class Tribe07Request extends BaseRequest {

    /**
     * Fixed code, the same for every instance whatever the fields hold.
     */
    @Override
    public String getTranscode() {
        return "tribe07";
    }

    /**
     * 群组ID
     */
    private String tribeid;
    /**
     * 分类ID
     */
    private String catalogid;

    public String getTribeid() {
        return tribeid;
    }

    public void setTribeid(String tribeid) {
        this.tribeid = tribeid;
    }

    public String getCatalogid() {
        return catalogid;
    }

    public void setCatalogid(String catalogid) {
        this.catalogid = catalogid;
    }
}
