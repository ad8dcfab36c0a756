/*
 * Sends a user's report about another user or a piece of content. report copies each argument onto
 * an Advice03Request, adds the current user's id as the reporter, and posts it through the
 * inherited postJson. Only the common BaseResponse fields are parsed from the reply.
 */
package com.alnerio.apps.qualitydev.quality.report.http;

import com.alnerio.apps.qualitydev.http.BaseHttpRequest;
import com.alnerio.apps.qualitydev.http.entity.base.BaseResponse;
import com.alnerio.apps.qualitydev.quality.mine.user.util.UserInfo;
import com.alnerio.apps.qualitydev.quality.report.model.advice03.Advice03Request;

import rx.Observable;

public class ReportHttpRequest extends BaseHttpRequest {

	/** 举报 */
	public static Observable<BaseResponse> report(String type, String targeUserType, String targetUserId,
										   String refId, String contentType, String content) {
		Advice03Request request = new Advice03Request();
		request.setUserid(UserInfo.getUser().getId());
		request.setType(type);
		request.setTargetuserid(targetUserId);
		request.setTargetusertype(targeUserType);
		request.setContenttype(contentType);
		request.setRefid(refId);
		request.setContent(content);
		return postJson(request, BaseResponse.class);
	}
}
