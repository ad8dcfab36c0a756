/*
 * Builds the request object for each settings-module server call and posts it through the
 * inherited postJson, which returns an Observable of the named response class. Each method fills
 * one request model. The suggestion list and the feedback submission also read the user id from
 * UserInfo at call time, so they need a signed-in user.
 */
package com.alnerio.apps.qualitydev.quality.setting.http;

import com.alnerio.apps.qualitydev.component.constants.AppConstants;
import com.alnerio.apps.qualitydev.http.BaseHttpRequest;
import com.alnerio.apps.qualitydev.http.entity.base.BaseResponse;
import com.alnerio.apps.qualitydev.quality.mine.user.util.UserInfo;
import com.alnerio.apps.qualitydev.quality.setting.model.advice.advice08.Advice08Request;
import com.alnerio.apps.qualitydev.quality.setting.model.advice.advice22.Advice22Request;
import com.alnerio.apps.qualitydev.quality.setting.model.advice.advice22.Advice22Response;
import com.alnerio.apps.qualitydev.quality.setting.model.advice.advice23.Advice23Request;
import com.alnerio.apps.qualitydev.quality.setting.model.advice.advice23.Advice23Response;
import com.alnerio.apps.qualitydev.quality.setting.model.basic02.Basic02Request;
import com.alnerio.apps.qualitydev.quality.setting.model.basic02.Basic02Response;
import com.alnerio.apps.qualitydev.quality.setting.model.sys06.Sys06Request;
import com.alnerio.apps.qualitydev.utils.other.DeviceUtils;

import java.util.List;

import rx.Observable;

/**
 * 设置模块网络请求
 * 
 */
public class SettingHttpRequest extends BaseHttpRequest {

	/**
	 * 升级检查
	 */
	public static Observable<Basic02Response> checkUpdate() {
		Basic02Request request = new Basic02Request();
		// The platform value is fixed at "1" for every update check.
		request.setPlatform("1");
		return postJson(request, Basic02Response.class);
	}

	/**
	 * 修改密码
	 */
	public static Observable<BaseResponse> modifyPwd(String userId, String oldPwd, String newPwd) {
		// Unlike the feedback calls, this one takes the user id from the caller rather than from
		// UserInfo.
		Sys06Request request = new Sys06Request();
		request.setUserid(userId);
		request.setOldpassword(oldPwd);
		request.setNewpassword(newPwd);
		return postJson(request, BaseResponse.class);
	}

	/**
	 * 查看反馈列表
	 */
	public static Observable<Advice22Response> getSuggestionList(String userType, String start) {
		Advice22Request request = new Advice22Request();
		request.setUserid(UserInfo.getUser().getId());
		request.setType(userType);
		// start is sent exactly as given, and the page size always comes from
		// AppConstants.PAGE_SIZE. SuggestionListActivity passes the loader's start point here, for
		// example "0" for the first page.
		request.setStart(start);
		request.setPagesize(AppConstants.PAGE_SIZE);
		return postJson(request, Advice22Response.class);
	}

	/**
	 * feedback detail
	 * 
	 * @param suggestionId
	 */
	public static Observable<Advice23Response> getSuggestionDetail(String suggestionId) {
		Advice23Request request = new Advice23Request();
		request.setSuggestionid(suggestionId);
		return postJson(request, Advice23Response.class);
	}

	/**
	 * 意见反馈
	 * 
	 * @param appversion APP版本
	 * @param content 内容
	 */
	public static Observable<BaseResponse> getSuggestionBack(String appversion, String content, List<Advice08Request.Attachment> attachments) {
		Advice08Request request = new Advice08Request();
		request.setUserid(UserInfo.getUser().getId());
		request.setContent(content);
		request.setAppversion(appversion);
		// Device info from DeviceUtils is attached to each submission, along with the app version
		// the caller passes in.
		request.setPhoneagent(DeviceUtils.getDeviceInfo());
		request.setAttachment_list(attachments);
		return postJson(request, BaseResponse.class);
	}

}
