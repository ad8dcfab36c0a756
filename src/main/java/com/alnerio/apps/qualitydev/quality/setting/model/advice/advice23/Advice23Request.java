/*
 * Request model for fetching one feedback entry's detail. It carries the suggestion id, and
 * getTranscode returns "advice23" to identify the call.
 */
package com.alnerio.apps.qualitydev.quality.setting.model.advice.advice23;

import com.alnerio.apps.qualitydev.http.entity.base.BaseRequest;

/**
 * 意见反馈详情
 *
 */
public class Advice23Request extends BaseRequest {
	/**
	 * 反馈ID
	 */
	private String suggestionid;

	@Override
	public String getTranscode() {
		return "advice23";
	}

	public String getSuggestionid() {
		return suggestionid;
	}

	public void setSuggestionid(String suggestionid) {
		this.suggestionid = suggestionid;
	}

}
