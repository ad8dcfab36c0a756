/*
 * Request body for fetching one growth certificate's detail. It carries the certificate id and
 * overrides the base transcode with the fixed value quality02.
 */
package com.alnerio.apps.qualitydev.quality.mine.grow.model.quality02;

import com.alnerio.apps.qualitydev.http.entity.base.BaseRequest;

public class Quality02Request extends BaseRequest {

	 /** 成长证ID */
    private String qualityid;

    @Override
    public String getTranscode() {
        return "quality02";
    }

	public String getQualityid() {
		return qualityid;
	}

	public void setQualityid(String qualityid) {
		this.qualityid = qualityid;
	}
}
