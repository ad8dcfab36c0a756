/*
 * Request model for the update check. It carries only the platform value, and getTranscode returns
 * "basic02" for this call.
 */
package com.alnerio.apps.qualitydev.quality.setting.model.basic02;

import com.alnerio.apps.qualitydev.http.entity.base.BaseRequest;

/**
 * 升级检查
 *
 */
public class Basic02Request extends BaseRequest {
	/**
	 * 平台标识
	 */
	private String platform;

	@Override
	public String getTranscode() {
		return "basic02";
	}

	public String getPlatform() {
		return platform;
	}

	public void setPlatform(String platform) {
		this.platform = platform;
	}

}
